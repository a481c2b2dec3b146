package com.garrebex.ocnmobileone.data.source.remote.api.response

/**
 * The answer of the visit point status request: its result code ("000" on success, "101"/"102"
 * for a wrong ID or password, "800" in maintenance) and, on success, the member state of the
 * visit point (one of the [MemberType] values).
 */
data class SettingsError(
    val errorCode: String?,
    val data: String = "",
)

/**
 * The member states of the visit point.
 */
enum class MemberType(val value: String) {
    NON_MEMBER("0"),
    NOT_ACQUIRED("1"),
    ACQUIRED("2"),
}
