package com.garrebex.ocnmobileone.ui.billinginformation

/**
 * The stored login credentials the web page's auto-login script is filled with.
 */
data class BillingInformationAuth(val email: String, val password: String)
