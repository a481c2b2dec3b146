/*
 * Runs AppLocalDataSource and Migration29To30 against the application's actual DataStore under
 * Robolectric, with the stub server started before and stopped after each test so that logins and
 * home data come from it. Each test writes through the data source's setters, then checks both its
 * getters and the raw preferences snapshot from stored(). This shows how a value is kept, not just
 * that it reads back. The migration test fills the old SharedPreferences and SQLite databases,
 * runs SplashViewModel's migration check and polls until the stored version code changes.
 */
package com.garrebex.ocnmobileone.data

import android.preference.PreferenceManager
import androidx.datastore.preferences.core.edit
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.data.backup.GlobalConfig
import com.garrebex.ocnmobileone.data.backup.MobileTraffic
import com.garrebex.ocnmobileone.data.migration.Migration29To30
import com.garrebex.ocnmobileone.data.source.local.api.appVersionCodeId
import com.garrebex.ocnmobileone.data.source.local.api.authKeyId
import com.garrebex.ocnmobileone.data.source.local.api.mainDataId
import com.garrebex.ocnmobileone.data.source.local.api.showedFirstTimeDPointDialogId
import com.garrebex.ocnmobileone.data.source.local.api.showedFirstTimeSubscribeMaintenanceDialogId
import com.garrebex.ocnmobileone.data.source.local.api.userEmailId
import com.garrebex.ocnmobileone.data.source.local.api.userPassId
import com.garrebex.ocnmobileone.data.source.local.entities.LineInfo
import com.garrebex.ocnmobileone.login.StartFlow
import com.garrebex.ocnmobileone.main.MainSession
import com.garrebex.ocnmobileone.main.MainSession.FAMILY
import com.garrebex.ocnmobileone.main.MainSession.FAMILY_PASSWORD
import com.garrebex.ocnmobileone.ui.splash.SplashViewModel
import com.garrebex.ocnmobileone.utils.extensions.dataStore
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** The app's AppLocalDataSource and Migration29To30 on the app's real DataStore. */
@RunWith(RobolectricTestRunner::class)
class LocalDataTest {
    private lateinit var server: StubServer
    /**
     * The getter re-reads the Robolectric application on each use, so every test sees the
     * application of its own run.
     */
    private val app get() = RuntimeEnvironment.getApplication() as OcnMobileOneApplication
    /**
     * Also fetched on each use, so the data source belongs to the current application's component.
     */
    private val local get() = MainSession.localData()
    /**
     * Blocks for one snapshot of all stored preferences; a snapshot taken earlier does not show
     * later writes.
     */
    private fun stored() = runBlocking { app.dataStore.data.first() }

    @Before
    fun startServer() {
        // Runs before every test so that MainSession's network calls reach this server.
        server = MainSession.startServer()
    }

    @After
    fun stopServer() {
        MainSession.stopServer(server)
    }

    @Test
    fun authKeyMailAndPasswordAreStoredEncryptedAndReadPlain() = runBlocking {
        local.setAuthKey("AK-0123456789")
        local.saveUserEmail(FAMILY)
        local.saveUserPassword(FAMILY_PASSWORD)

        for ((key, plain) in listOf(Pair(authKeyId, "AK-0123456789"), Pair(userEmailId, FAMILY), Pair(userPassId, FAMILY_PASSWORD))) {
            // The !! fails the test if the setter stored nothing under the key.
            val raw = stored()[key]!!
            assertTrue("$key stored empty", raw.isNotBlank())
            // This only shows that the plain text is not kept verbatim; the getters below then
            // show that it reads back as plain text.
            assertFalse("$key stored in plain text: $raw", raw.contains(plain))
        }
        assertEquals("AK-0123456789", local.getAuthKeyId().first())
        assertEquals(FAMILY, local.getUserEmail().first())
        assertEquals(FAMILY_PASSWORD, local.getUserPassword().first())
    }

    @Test
    fun lineListSelectedLineAndHomeDataRoundTrip() = runBlocking {
        MainSession.logIn(FAMILY, FAMILY_PASSWORD)
        // Fetches full home data from the stub server, so the stored JSON round-trips a complete
        // nested response.
        val home = MainSession.userRepository().fetchHomeData() as Result.Success
        val lines = listOf(LineInfo("08011110001", "Dad"), LineInfo("08011110002", "Kid"))

        local.saveLineInfos(lines)
        local.setLineNo("08011110002")
        local.setData(home.data)

        // Compares only number and name pairs, so other LineInfo fields take no part.
        assertEquals(lines.map { it.lineNo to it.name }, local.getLineInfos().first().map { it.lineNo to it.name })
        assertEquals("08011110002", local.getLineNo().first())
        // The whole response is stored as one JSON text and reads back equal.
        assertEquals(JsonParser.parseString(Gson().toJson(home.data)), JsonParser.parseString(stored()[mainDataId]))
        assertEquals(home.data, local.getData().first())
    }

    @Test
    fun clearKeepsOnlyTheVersionCodeAndTheFirstTimeDialogFlags() = runBlocking {
        local.updateAppVersionCode()
        local.saveShowedFirstTimeDPointDialog()
        local.saveShowedFirstTimeSubscribeMaintenanceDialog()
        local.setAuthKey("AK-1")
        local.setLineNo("08011110001")
        local.saveWillShowAPNSwitchDialog(true)
        local.setRememberMaintenance(true)
        // The UUID is read before clear, so if reading stores one, the exact-map check below shows
        // that clear removed it along with the auth key, line, APN and maintenance flags.
        local.getUUID().first()

        local.clear()

        // The preferences must equal exactly these three entries; any other key left behind fails
        // the test.
        assertEquals(
            mapOf(Pair(appVersionCodeId, 31), Pair(showedFirstTimeDPointDialogId, true), Pair(showedFirstTimeSubscribeMaintenanceDialogId, true)),
            stored().asMap()
        )
        // No line is selected once cleared.
        assertEquals("", local.getLineNo().first())
    }

    @Test
    fun migrationMovesTheOldPreferencesAndDatabasesIntoDataStore() {
        // The old app was logged in: its auth key is one the server issued.
        MainSession.logIn(FAMILY, FAMILY_PASSWORD)
        // Taken from the server, so the migrated key can be compared with one the server issued.
        val authKey = server.authKeyOf(FAMILY)!!
        // DataStore is emptied after the login, so every value asserted below must come from the
        // old stores, and the version-code wait cannot pass before the migration writes it.
        runBlocking { app.dataStore.edit { it.clear() } }

        // Version 30's store: default SharedPreferences (mail and password encrypted by GlobalConfig)...
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        // commit writes synchronously, so the values are stored before the migration reads them.
        preferences.edit()
            .putString("mainCircuit", "08011110002")
            .putString("information", "Maintenance tonight")
            .putString("informationURL", "https://example.com/notice")
            .commit()
        GlobalConfig(preferences).setMailAddress(FAMILY).setPassword(FAMILY_PASSWORD).setAuthKey(authKey)
            .apply { setSubscribeToMaintenanceInformation(true) }
            .flush()
        // ...and the old SQLite databases.
        app.terminalInfoDB.setCircuitName("08011110001", "Dad")
        app.terminalInfoDB.setCircuitName("08011110002", "Kid")
        // The three counts are total, coupon-on and coupon-off traffic; the line assertion below
        // reads them back as 300, 200 and 100, with the day turned into yyyyMMdd text.
        app.dailyMobileTrafficDB.replace(listOf(MobileTraffic(2024, Calendar.JUNE, 5, 300, 200, 100, Calendar.getInstance())))
        // Only the coupon-on count, 600, is checked for the group entry.
        app.dailyGroupMobileTrafficDB.replace(listOf(MobileTraffic(2024, Calendar.JUNE, 15, 900, 600, 300, Calendar.getInstance())))

        val userRepository = MainSession.userRepository()
        SplashViewModel(Migration29To30(app, StartFlow.loginRepository(), userRepository), userRepository).checkMigration()
        // The stored version code reaching 31 signals that the migration finished, because the
        // view model runs it off the test thread.
        MainSession.waitFor("the migration to finish") { runBlocking { userRepository.getAppVersionCode() } == 31 }

        runBlocking {
            assertEquals(FAMILY, local.getUserEmail().first())
            assertEquals(FAMILY_PASSWORD, local.getUserPassword().first())
            assertEquals(authKey, local.getAuthKeyId().first())
            assertEquals("08011110002", local.getLineNo().first())
            // The third line had no circuit name in the old database, so it reads back with an
            // empty name.
            assertEquals(
                listOf("08011110001" to "Dad", "08011110002" to "Kid", "08011110003" to ""),
                local.getLineInfos().first().map { it.lineNo to it.name }
            )
            assertEquals(true, local.getRememberMaintenance().first())
            val cache = local.getDailyUsageCache().first()!!
            // single() fails if the migrated cache holds more or fewer than one daily entry for
            // this line.
            val line = cache.lineDailyUsageList["08011110002"]!!.single()
            assertEquals(listOf("20240605", "300", "200", "100"), listOf(line.targetDt, line.traffic, line.couponOnTraffic, line.couponOffTraffic))
            assertEquals(listOf("20240615" to "600"), cache.groupDailyUsageList.map { it.targetDt to it.couponOnTraffic })
            val notice = local.getNoticeMessage().first()!!
            assertEquals("Maintenance tonight" to "https://example.com/notice", notice.message to notice.link)
        }
        // The old store is gone.
        assertTrue(preferences.all.isEmpty())
        // The suffix check covers both traffic databases; terminal_info.db is matched by its full
        // name.
        assertTrue(app.databaseList().none { it.endsWith("traffic.db") || it == "terminal_info.db" })
    }
}
