/*
 * Holds whether the maintenance subscription is on; the support screen's checkbox mirrors this
 * value.
 */
package com.garrebex.ocnmobileone.ui.main.support

class SubscribeMaintenanceView(
    val subscribe: Boolean = false
) {
}
