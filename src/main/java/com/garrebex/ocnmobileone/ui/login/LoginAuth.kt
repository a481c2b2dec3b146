package com.garrebex.ocnmobileone.ui.login

/**
 * A stored e-mail address and password: the saved login shown on the login screen and the
 * credentials the in-app browser's auto-login script is filled with.
 */
data class LoginAuth(val email: String, val password: String)
