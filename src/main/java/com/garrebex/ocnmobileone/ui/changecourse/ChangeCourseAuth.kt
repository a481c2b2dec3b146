package com.garrebex.ocnmobileone.ui.changecourse

/**
 * The stored login credentials the web page's auto-login script is filled with.
 */
data class ChangeCourseAuth(val email: String, val password: String)
