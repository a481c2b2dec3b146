/*
 * Support screen state, where an empty date leaves the shown text unchanged.
 */
package com.garrebex.ocnmobileone.ui.main.support

class SupportView(
    var loading: Boolean = false,
    val ocnMaintenanceDate: String = "",
    val ocnAppMaintenanceDate: String = ""
) {
}
