package com.garrebex.ocnmobileone.ui.login

/**
 * Authentication result: loading while the web and API login run, then success (user details) or
 * error (a string resource id).
 */
data class LoginResult(
    val loading: Boolean = false,
    val success: LogginedUserView? = null,
    val error: Int? = null
)
