package com.garrebex.ocnmobileone.ui.extendprepaidcapacity

/**
 * The stored login credentials the web page's auto-login script is filled with.
 */
data class ExtendPrepaidCapacityAuth(val email: String, val password: String)
