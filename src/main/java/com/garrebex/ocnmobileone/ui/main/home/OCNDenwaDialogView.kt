/*
 * Dialog state that holds whether its checkbox is ticked, unticked by default.
 */
package com.garrebex.ocnmobileone.ui.main.home

data class OCNDenwaDialogView(val isChecked: Boolean = false)
