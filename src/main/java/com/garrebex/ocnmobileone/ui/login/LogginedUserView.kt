package com.garrebex.ocnmobileone.ui.login

import com.garrebex.ocnmobileone.data.source.remote.api.response.LoginResponse

/**
 * Class exposing authenticated user details to the UI.
 */
data class LogginedUserView(
    val loginResponse: LoginResponse
)
