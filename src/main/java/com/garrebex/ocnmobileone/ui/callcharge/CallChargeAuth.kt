package com.garrebex.ocnmobileone.ui.callcharge

/**
 * The stored login credentials the web page's auto-login script is filled with.
 */
data class CallChargeAuth(val email: String, val password: String)
