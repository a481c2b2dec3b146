package com.garrebex.ocnmobileone.ui.extendprepaidperiod

/**
 * The stored login credentials the web page's auto-login script is filled with.
 */
data class ExtendPrepaidPeriodAuth(val email: String, val password: String)
