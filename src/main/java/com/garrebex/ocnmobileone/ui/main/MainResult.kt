/*
 * Carries a loading flag, an optional MainUserView success and an optional integer error.
 */
package com.garrebex.ocnmobileone.ui.main

data class MainResult(
        val loading: Boolean = false,
        val success: MainUserView? = null,
        val error: Int? = null
)
