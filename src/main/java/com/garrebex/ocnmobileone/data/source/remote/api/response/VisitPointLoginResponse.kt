package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.google.gson.annotations.SerializedName

/**
 * The answer of the visit point login (VP001, JSON): its result code ("000" on success, "101" and
 * "102" when the ID or password is refused) and the visit point user ID of the account.
 */
data class VisitPointLoginResponse(
    @SerializedName("code") val code: String? = null,
    @SerializedName("userId") val userId: String? = null,
) {
    val isSuccess: Boolean get() = code == "000"
}
