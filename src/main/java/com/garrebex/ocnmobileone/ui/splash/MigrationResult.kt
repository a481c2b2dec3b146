/*
 * Carries migration progress flags for the splash screen observer.
 */
package com.garrebex.ocnmobileone.ui.splash

class MigrationResult(val loading: Boolean = false, val complete: Boolean = false)
