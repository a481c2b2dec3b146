package com.garrebex.ocnmobileone.ui.main

/**
 * Holds the user's choice on whether the d-point dialog appears again.
 */
class DPointResult(
    /**
     * doNotShowDPointDialog == true for User do not want to show d-point dialog again
     * doNotShowDPointDialog == false for show d-point dialog next time
     */
    val doNotShowDPointDialog: Boolean
)
