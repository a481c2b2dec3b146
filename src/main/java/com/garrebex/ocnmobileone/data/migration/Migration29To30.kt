/*
 * Moves user state from the application's old config and old local databases into LoginRepository
 * and UserRepository, one piece per suspend method. Each method casts the injected Application to
 * OcnMobileOneApplication, reads its config or a database, and writes the result through a
 * repository. The methods share no state apart from the injected application. clearOldData wipes
 * the old preferences and database, so it belongs after the migrate calls that read them.
 */
package com.garrebex.ocnmobileone.data.migration

import android.app.Application
import android.util.Log

import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.data.LoginRepository
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.data.source.local.entities.DailyUsageCache
import com.garrebex.ocnmobileone.data.source.local.entities.LineInfo
import com.garrebex.ocnmobileone.data.source.local.entities.NoticeMessage
import com.garrebex.ocnmobileone.data.source.remote.api.response.DailyUsageList
import com.garrebex.ocnmobileone.utils.extensions.formatMonthFromCalendar

import javax.inject.Inject

import timber.log.Timber

class Migration29To30 @Inject constructor(
    private val application: Application,
    private val loginRepository: LoginRepository,
    private val userRepository: UserRepository
) {

    /**
     * Returns false and saves nothing if the mail address, password or auth key is null or empty.
     * Only when all three are present does it save the basic auth pair and the key, then return
     * true.
     */
    suspend fun migrateAuthentication(): Boolean {
        val config = (application as OcnMobileOneApplication).config
        val mailAddress = config.mailAddress
        val password = config.password
        val authKey = config.authKey
        if (mailAddress.isNullOrEmpty()) {
            return false
        }
        if (password.isNullOrEmpty()) {
            return false
        }
        if (authKey.isNullOrEmpty()) {
            return false
        }

        Log.i("TAG", "email $mailAddress")
        loginRepository.saveBasicAuth(Pair(mailAddress, password))
        loginRepository.saveAuthKey(authKey)

        return true
    }

    suspend fun migrateSelectedLine() {
        val config = (application as OcnMobileOneApplication).config
        val mainCircuit = config.mainCircuit
        // A null main circuit leaves the saved selection untouched, though the null is still
        // logged below.
        mainCircuit?.let { userRepository.saveSelectLine(it) }
        Log.i("TAG", "selected line $mainCircuit")
    }

    suspend fun migrateLineName() {
        val config = application as OcnMobileOneApplication
        val database = config.terminalInfoDB
        val userInfoResponse = userRepository.getUserInfo()
        // Returns without saving anything when the user info or its nested terminal list is null.
        val terminalInfoList = userInfoResponse?.terminalInfoList?.terminalInfoList ?: return

        val lineInfoList = mutableListOf<LineInfo>()
        terminalInfoList.forEach {
            val lineNo = it.lineNo
            // A terminal whose lookup finds no name gets an empty string. A terminal with no
            // lineNo is left out of the list entirely.
            val lineName = lineNo?.let { number -> database.getCircuitName(number) }.orEmpty()
            lineNo?.let { lineNumber ->
                lineInfoList.add(
                    LineInfo(
                        lineNumber,
                        lineName
                    )
                )
            }
            Log.i("TAG", "line: $lineNo lineName${lineName}")
        }
        // Saved even when empty, for example when no terminal has a line number.
        userRepository.saveLineInfos(lineInfoList)
    }

    suspend fun migrateSubscribeToMaintenanceInfo() {
        val application = application as OcnMobileOneApplication
        val isSubscribed = application.config.isSubscribeToMaintenanceInformation
        Log.i("TAG", "isSubscribed maintenance $isSubscribed")
        userRepository.setRememberMaintenance(isSubscribed)
    }

    suspend fun migrateLastThreeMonthData() {
        val config = application as OcnMobileOneApplication
        val dailyUsageDB = config.dailyMobileTrafficDB
        val dailyUsageSharedDB = config.dailyGroupMobileTrafficDB
        // Group usage goes into one flat list, while per-line usage below is grouped in a map
        // keyed by line number.
        val listDailyUsageShareData = mutableListOf<DailyUsageList>()
        dailyUsageSharedDB.all.forEach {
            // targetDt joins the year, the month as formatted by formatMonthFromCalendar, and the
            // day padded to two digits, so day 5 becomes "05".
            listDailyUsageShareData.add(
                DailyUsageList(
                    couponOffTraffic = "${it.couponOffTraffic}",
                    couponOnTraffic = "${it.couponOnTraffic}",
                    targetDt = "${it.year}${formatMonthFromCalendar(it.month)}${it.date.toString().padStart(2, '0')}",
                    traffic = "${it.traffic}"
                )
            )
        }

        val map = mutableMapOf<String, MutableList<DailyUsageList>>()
        dailyUsageDB.all.forEach {
            // For a line number not yet in the map, getOrDefault returns a fresh list that is not
            // stored until the assignment below.
            val newDailyUsageTrafficList =
                map.getOrDefault(
                    it.lineNumber,
                    mutableListOf()
                )
            newDailyUsageTrafficList.add(
                DailyUsageList(
                    couponOffTraffic = "${it.couponOffTraffic}",
                    couponOnTraffic = "${it.couponOnTraffic}",
                    targetDt = "${it.year}${formatMonthFromCalendar(it.month)}${it.date.toString().padStart(2, '0')}",
                    traffic = "${it.traffic}"
                )
            )
            map[it.lineNumber] = newDailyUsageTrafficList
        }
        // The map is copied into a HashMap for the cache.
        val dailyUsageCache = DailyUsageCache(listDailyUsageShareData, HashMap(map))
        userRepository.saveDailyUsageCache(dailyUsageCache)
    }

    suspend fun migrateNoticeMessage() {
        val application = application as OcnMobileOneApplication
        val config = application.config
        // No notice is saved when there is no information title, but a null URL is still passed
        // through.
        val title = config.information ?: return
        val url = config.informationURL
        userRepository.saveCacheNoticeMessage(NoticeMessage(null, url, title))
    }

    fun clearOldData() {
        // Any exception is caught and logged at debug level only, so callers cannot tell that
        // clearing failed. If clearing the preferences throws, the old database is not deleted.
        try {
            val application = application as OcnMobileOneApplication
            application.config.clearSharePreferences()
            application.deleteOldDatabase()
        } catch (e: Exception) {
            Timber.d("Migration29To30: clear old data failed")
        }

    }
}
