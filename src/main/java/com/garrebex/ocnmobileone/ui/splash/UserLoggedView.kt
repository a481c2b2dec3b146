/*
 * Carries the splash login check's result, false when no auth key is stored.
 */
package com.garrebex.ocnmobileone.ui.splash

data class UserLoggedView(val loggedIn: Boolean = false)
