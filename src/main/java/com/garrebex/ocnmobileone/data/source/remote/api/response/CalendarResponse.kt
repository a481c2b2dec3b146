package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.content.Context
import android.os.Parcelable
import com.garrebex.ocnmobileone.R
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The visit point calendar of one month (VP004): its result code ("000" on success), the day of the request (date, "yyyy-MM-dd"),
 * the days attended so far, the number of days of the month, the points won this month, the
 * status of each day, keyed by the unpadded day number ("1" to "31"), and whether the server holds
 * the calendar of the next and of the previous month.
 */
@Parcelize
data class CalendarResponse(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("attendDays")
    val attendDays: Int = 0,
    @SerializedName("monthTotal")
    val monthTotal: Int? = null,
    @SerializedName("points")
    val points: Int? = null,
    @SerializedName("statusByDay")
    val statusByDay: Map<String, DayStatus>? = null,
    @SerializedName("hasNext")
    val hasNext: Boolean? = null,
    @SerializedName("hasPrevious")
    val hasPrevious: Boolean? = null,
) : Parcelable {

    /**
     * The visit point ID or password was refused (codes "101" and "102"): the visit point login
     * has to be done again.
     */
    val isLoginRequired: Boolean
        get() = code == "101" || code == "102"

    /**
     * The dialog title, the month of [date] in the visit point title, such as "7月の訪問ポイント".
     * Without a readable date the title has no month.
     */
    fun formatTitle(context: Context): String {
        val month = date?.split("-")?.getOrNull(1)?.trim()?.toIntOrNull()
        return if (month == null) {
            context.getString(R.string.visit_point_title)
        } else {
            context.getString(R.string.visit_point_month_title, month)
        }
    }
}

/**
 * One day of the visit point calendar: status 1 when the day was attended, 0 when not yet, and the
 * prize won on that day, if any.
 */
@Parcelize
data class DayStatus(
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("prizeInfo")
    val prizeInfo: PrizeInfo? = null,
) : Parcelable

/**
 * A prize of the visit point calendar; name is one of the [PrizeType] values.
 */
@Parcelize
data class PrizeInfo(
    @SerializedName("name")
    val name: String? = null,
) : Parcelable
