/*
 * Loading and success flags for a line save, both false by default.
 */
package com.garrebex.ocnmobileone.ui.lines.edit

data class EditLineResult(
    val loading: Boolean = false,
    val success: Boolean = false
)
