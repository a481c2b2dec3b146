/*
 * Holds two do-not-show flags, one for each switch direction, both false unless set.
 */
package com.garrebex.ocnmobileone.ui.main.home

data class SwitchingSavingDialogView (
    val doNotShowSwitchOn: Boolean = false,
    val doNotShowSwitchOff: Boolean = false
)
