/*
 * Checks the login and user remote data sources, reached through MainSession, against the stub
 * server. It covers a successful login with a home-data fetch, and a fetch made with an expired
 * auth key. The requests the server recorded show which API procedures the app actually called.
 */
package com.garrebex.ocnmobileone.data

import com.garrebex.ocnmobileone.main.MainSession
import com.garrebex.ocnmobileone.main.MainSession.FAMILY
import com.garrebex.ocnmobileone.main.MainSession.FAMILY_PASSWORD
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * The app's LoginRemoteDataSource and UserRemoteDataSource as its Hilt component builds them,
 * pointed at the stub server by NetworkModule.STUB_SERVER_PROPERTY.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteDataTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = MainSession.startServer()
    }

    @After
    fun stopServer() {
        MainSession.stopServer(server)
    }

    @Test
    fun logsInToADataFileAccountAndReadsItsHomeDataFromTheServer() = runBlocking {
        // Uses the same yyyyMMdd form the server keys daily usage by, so today's entry can be
        // found by targetDt below.
        val today = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).format(Date())
        server.setDailyUsage("08011110001", today, 123_456_789, 1_000)

        MainSession.logIn(FAMILY, FAMILY_PASSWORD)
        val home = MainSession.userRepository().fetchHomeData()

        assertTrue("home data: $home", home is Result.Success)
        val line = (home as Result.Success).data.lineUsageInfo!!
        assertEquals("08011110001", line.lineNo)
        assertEquals("G00010001", line.lineGroupId)
        assertEquals(server.couponOnOff("08011110001"), home.data.groupUsageInfo!!.couponOnOff)
        // The coupon-on count set above comes back as plain decimal text without separators.
        assertEquals("123456789", line.dailyUsageList!!.single { it.targetDt == today }.couponOnTraffic)
        // Keeps the first two space-separated parts of each recorded request, the method and the
        // path.
        val calls = server.requests().map { it.split(' ').take(2).joinToString(" ") }
        assertTrue("served: $calls", calls.containsAll(listOf("MA001", "MA003").map { "POST /procedure/ocn/external_api/$it" }))
    }

    @Test
    fun anExpiredAuthKeyMapsToTheServersErrorCodeAndStoresNoHomeData() = runBlocking {
        MainSession.logIn(FAMILY, FAMILY_PASSWORD)
        // Expiring the keys after login leaves the app holding a key the server now rejects.
        server.expireAuthKeys()

        assertEquals(Result.ServerError("10"), MainSession.userRepository().fetchHomeData())
        // A null result shows that the failed fetch wrote no home data locally.
        assertNull(MainSession.localData().getData().first())
    }
}
