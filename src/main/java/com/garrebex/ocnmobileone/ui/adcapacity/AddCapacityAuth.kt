package com.garrebex.ocnmobileone.ui.adcapacity

/**
 * The stored login credentials the web page's auto-login script is filled with.
 */
data class AddCapacityAuth(val email: String, val password: String)
