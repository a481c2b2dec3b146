/*
 * Carries the version check outcome and optional update message.
 */
package com.garrebex.ocnmobileone.ui.splash

class AppVersionResult(val needUpdateVersion: Boolean = false, val message: String? = null)
