package com.garrebex.ocnmobileone.ui.point

/**
 * The stored login credentials the web page's auto-login script is filled with.
 */
data class PointAuth(val email: String, val password: String)
