/*
 * Turns one month's attendance calendar into display data for the point view. buildPointText
 * yields either the month's earned points or the days left to the next attendance prize, wrapped
 * in HTML font markup. getCpBackgroundKey picks a background key from campaign date ranges read
 * from Remote Config and from the prize recorded for today. Both methods take the day from the
 * third hyphen-separated part of the calendar date. The point-enabled flag is read and written
 * through the injected repository.
 */
package com.garrebex.ocnmobileone.ui.dpoint

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.data.source.remote.api.response.CalendarResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.CpPrizeRange
import com.garrebex.ocnmobileone.data.source.remote.api.response.PrizeType
import dagger.hilt.android.lifecycle.HiltViewModel
import java.lang.reflect.Type
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

@HiltViewModel
class VP004ViewModel @Inject constructor(private val repository: UserRepository) : ViewModel() {

    /**
     * カレンダー日付情報からポイント表示用テキストを生成
     */
    fun buildPointText(context: Context, calendar: CalendarResponse): Pair<String, String> {
        var points: String
        var pointFontDisplay: String
        var content: String
        // count holds the days left to the next prize; the check below compares it with the days
        // left in the month.
        var count = 0

        // カレンダー リスト
        val statusByDay = calendar.statusByDay

        //Dateから日を取得
        val toDay = calendar.date?.split("-")?.let { date ->
            if (date.size > 2) {
                // A non-numeric day part falls back to 0, as do a null date and a date with fewer
                // than three parts.
                try {
                    date[2].trim().toInt()
                } catch (e: java.lang.Exception) {
                    0
                }
            } else 0
        } ?: 0

        //出席日数
        val attendDays = calendar.attendDays

        //月の総日数
        val totalMonth = calendar.monthTotal

        //当日は末日か
        if (totalMonth != null && toDay == totalMonth) {

            //当月の入手ポイント
            points = calendar.points.toString()
            // This markup is returned as the first element of the pair and also spliced into
            // content at the end.
            pointFontDisplay = "<font color='#EE290D'><b><big>${points}</big></b></font>"

            // On the last day monthDiff below is 0, so the 0 < count test fails and the month
            // total text stays.
            count = 0

            //今月獲得ポイント文言
            content =
                context.getString(R.string.this_month_is) + points + context.getString(R.string.accumulated_points)
        } else {

            // Example: 7 attended days gives count 3 toward the 10-day prize, 15 gives 5 toward
            // the 20-day prize, and 22 in a 31-day month gives 9 toward perfect attendance.
            if (attendDays in 0..9) {
                //10日賞までの日数
                count = 10 - attendDays
                points = count.toString()

                content = context.getString(R.string.after) + count + "で10日賞！"
            } else if (attendDays in 10..19) {
                //20日賞までの日数
                count = 20 - attendDays
                points = count.toString()

                content = context.getString(R.string.after) + count + "で20日賞！"
            } else {
                //皆勤賞までの日数
                count = (calendar.monthTotal ?: 0) - attendDays
                points = count.toString()

                content = context.getString(R.string.after) + count + "で皆勤賞！"
            }
            pointFontDisplay =
                "<font color='#EE290D'><b><big>${points}</big></b><b>" + context.getString(R.string.day) + "</b></font>"
        }

        // 当日のステータスが0で、残り日数を含めて月の日数に届く場合は判定しない
        if ( !((statusByDay?.get(toDay.toString())?.status == 0)
                   &&  ((calendar.monthTotal ?: 0) - toDay + 1 + attendDays == calendar.monthTotal)) ) {
            // 次月目指すのポイント
            val monthDiff = (calendar.monthTotal ?: 0) - toDay
            // Example: on day 25 of 30 with count 9, only 5 days remain, so the text switches to
            // the next-month message with points "0". The check is skipped when today's status is
            // 0 and the month total minus today, plus one, plus attendDays equals the month total.
            if (monthDiff < count) {
                points = "0"
                content = context.getString(R.string.aim_point_for_next_month)
            }
        }

        // replaceFirst swaps the first occurrence of the plain number for the markup; content is
        // unchanged when it does not contain points.
        content = content.replaceFirst(points, pointFontDisplay)
        return Pair(pointFontDisplay, content)
    }

    /**
     * カレンダー日付情報からラベルの背景を生成
     */
    fun getCpBackgroundKey(calendar: CalendarResponse): String {

        // CP賞リスト Firebaseから取得
        var cpPrizeRanges : MutableList<CpPrizeRange> = mutableListOf()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val cpInfo = remoteConfig.getString("vp_cpinfo")
        try {
            val gson = Gson()
            val type: Type = object : TypeToken<ArrayList<CpPrizeRange>?>() {}.type
            // A parse failure leaves the list empty, and an empty list keeps the key at
            // vp_default_normal whatever prize was received.
            cpPrizeRanges = gson.fromJson(cpInfo, type)
        } catch (ex: Exception) {
        }

        // カレンダー リスト
        val statusByDay = calendar.statusByDay
        var cpBackgroundKey = "vp_default_normal"

        // ハイフンを除いた日付
        var date = ""
        // 当日の受賞情報
        var isReceived = ""
        var code = ""

        calendar.date?.let {
            try {
                // ハイフンを除いた日付
                date = calendar.date!!.replace("-", "").trim()

                //Dateから日を取得
                val dateParts = calendar.date?.trim()?.split("-")
                if (dateParts != null && dateParts.size > 2) {
                    val toDay = dateParts[2].trim().toInt()
                    // 受け取ったチェック
                    isReceived = statusByDay?.get(toDay.toString())?.prizeInfo?.name.toString()
                }
            } catch (ex: Exception) {
            }
        }

        if (cpPrizeRanges.size > 0) {
            try {
                // CP backgroundKeyの取得
                var cpPrizeRange: CpPrizeRange? = null
                for (data in cpPrizeRanges) {
                    // Bounds are inclusive and the first matching range wins; a non-numeric date
                    // throws here, and the catch below keeps the default key.
                    if (date.toInt() >= data.min.toInt() && date.toInt() <= data.max.toInt()) {
                        cpPrizeRange = data
                        break
                    }
                }

                // Inside a campaign range the vp_cp_ keys apply, otherwise the vp_default_ keys;
                // the prize picks bronze, silver or perfect.
                if (cpPrizeRange != null) {
                    // CP
                    code = when (isReceived) {
                        PrizeType.TEN_PRIZE.value -> "vp_cp_bronze"
                        PrizeType.TWENTY_PRIZE.value -> "vp_cp_silver"
                        PrizeType.PERFECT.value -> "vp_cp_perfect"
                        else -> "vp_cp_normal"
                    }
                } else {
                    code = if (isReceived == PrizeType.TEN_PRIZE.value) {
                        "vp_default_bronze"
                    } else if (isReceived == PrizeType.TWENTY_PRIZE.value) {
                        "vp_default_silver"
                    } else if (isReceived == PrizeType.PERFECT.value) {
                        "vp_default_perfect"
                    } else {
                        "vp_default_normal"
                    }
                }
                cpBackgroundKey = code

            } catch (e: Exception) {}
        }
        return cpBackgroundKey
    }

    fun isPointEnabled(): Boolean {
        var isEnabled = false
        // runBlocking blocks the calling thread until the repository answers; only a true result
        // enables points, so null and false both give false.
        runBlocking {
            isEnabled = repository.fetchPointEnabled() == true
        }

        return isEnabled
    }

    suspend fun setPointEnabled(isEnabled: Boolean) {
        // Suspends until the repository has handled the new flag.
        repository.updatePointEnabled(isEnabled)
    }
}
