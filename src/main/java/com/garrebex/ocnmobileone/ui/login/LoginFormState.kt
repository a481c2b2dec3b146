package com.garrebex.ocnmobileone.ui.login

/**
 * Data validation state of the login form. The errors are string resource ids; null means the
 * field has no error.
 */
data class LoginFormState(
    val emailError: Int? = null,
    val passwordError: Int? = null,
    val isDataValid: Boolean = false
)
