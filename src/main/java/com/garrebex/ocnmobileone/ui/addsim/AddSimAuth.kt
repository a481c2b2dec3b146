package com.garrebex.ocnmobileone.ui.addsim

/**
 * The stored login credentials the web page's auto-login script is filled with.
 */
data class AddSimAuth(val email: String, val password: String)
