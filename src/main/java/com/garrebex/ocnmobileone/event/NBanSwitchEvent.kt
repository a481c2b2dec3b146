package com.garrebex.ocnmobileone.event

/**
 * Posted on the default EventBus once another customer number (N番) has been chosen and its login
 * data saved; the screens that show the contract reload it.
 */
data class NBanSwitchEvent(val contractNo: String)
