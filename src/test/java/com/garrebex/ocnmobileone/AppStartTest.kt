/*
 * Starts the app from its launcher intent against a local stub server and checks the screen
 * sequence. The run goes from the splash screen to onboarding when no login is stored.
 */
package com.garrebex.ocnmobileone

import com.garrebex.ocnmobileone.di.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        // The stub server's URL goes into the property NetworkModule names before any screen
        // starts. It is cleared in stopServer so later tests do not inherit it.
        System.setProperty(NetworkModule.STUB_SERVER_PROPERTY, server.baseUrl())
    }

    @After
    fun stopServer() {
        System.clearProperty(NetworkModule.STUB_SERVER_PROPERTY)
        server.stop()
    }

    @Test
    fun launcherShowsSplashThroughTheHiltAppAndMovesOnToOnboardingWithoutStoredLogin() {
        assertTrue(RuntimeEnvironment.getApplication() is OcnMobileOneApplication)
        val screens = mutableListOf<String>()
        // follow stops early once onboarding shows, or after 10 seconds. Each distinct screen it
        // sees is appended in order.
        StartApp.follow(StartApp.launcherIntent(), 10_000, until = { it.startsWith("OnboardingActivity") }) { screens += it }
        assertEquals("SplashActivity", screens.first())
        assertTrue(screens.toString(), screens.last().startsWith("OnboardingActivity"))
    }
}
