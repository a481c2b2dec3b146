/*
 * Robolectric tests of the support tab, the push messaging service, the token worker and notice
 * pushes, run against a stub server whose URL is published through the NetworkModule system
 * property. Most tests sign in with SignedInApp first. They then either open MainActivity and page
 * to the support tab, or call AppFirebaseMessagingService directly and inspect what it posts or
 * queues. The helpers search fragment managers recursively for the SupportFragment, follow started
 * intents one activity at a time, and match a dialog to the activity its context wraps.
 * Asynchronous results are polled with SignedInApp.waitFor, which drives the main looper.
 */
package com.garrebex.ocnmobileone.support

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.common.util.concurrent.Futures
import java.util.concurrent.Executors
import androidx.work.WorkManager
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.di.NetworkModule
import com.garrebex.ocnmobileone.fcm.AppFirebaseMessagingService
import com.garrebex.ocnmobileone.fcm.SetFirebaseTokenWorker
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.ui.main.support.SupportFragment
import com.garrebex.ocnmobileone.ui.notification.NotificationActivity
import com.garrebex.ocnmobileone.ui.splash.SplashActivity
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * The support tab, push messages, the token worker and notice pushes.
 */
@RunWith(RobolectricTestRunner::class)
class SupportTest {
    /**
     * A new stub is created for every test and stopped in tearDown.
     */
    private lateinit var server: StubServer
    private lateinit var app: OcnMobileOneApplication

    @Before
    fun setUp() {
        // The stub starts first, so its base URL exists before it is published to the app's
        // network setup.
        server = StubServer.start(0)
        // Set before anything signs in. tearDown clears it again so that no later test points at a
        // server that has been stopped.
        System.setProperty(NetworkModule.STUB_SERVER_PROPERTY, server.baseUrl())
        app = RuntimeEnvironment.getApplication() as OcnMobileOneApplication
    }

    @After
    fun tearDown() {
        System.clearProperty(NetworkModule.STUB_SERVER_PROPERTY)
        server.stop()
    }

    @Test
    fun supportTabShowsTheLatestDateOfEachMaintenanceFeed() {
        synchronized(server) {
            // Overwrites the date of the first item in two of the stub's maintenance feeds, made
            // under the lock. The tab is expected to show each date in its own text view.
            server.data().maintenanceFeeds["10480"]!!.items[0].date = "2031-05-01T03:00:00Z"
            server.data().maintenanceFeeds["11372"]!!.items[0].date = "2031-06-02T04:05:00Z"
        }
        SignedInApp.signIn(app, server, "family@example.com", "family-pass-1", withHomeData = true)

        val support = openSupportTab()
        val serviceDate = support.requireView().findViewById<TextView>(R.id.text_ocn_maintenance_date)
        val appDate = support.requireView().findViewById<TextView>(R.id.text_ocn_app_maintenance_date)
        // The expected texts are built by localDate in the default time zone of the test JVM, so
        // the test passes whatever zone the machine uses.
        val expectedService = localDate("2031-05-01T03:00:00Z")
        val expectedApp = localDate("2031-06-02T04:05:00Z")
        // Polls until both texts match. If time runs out, the asserts below report the text that
        // was actually shown.
        SignedInApp.waitFor { serviceDate.text.toString() == expectedService && appDate.text.toString() == expectedApp }
        assertEquals(expectedService, serviceDate.text.toString())
        assertEquals(expectedApp, appDate.text.toString())
    }

    @Test
    fun maintenanceCheckboxSubscribesTheTopicAndStoresTheChoice() {
        SignedInApp.signIn(app, server, "family@example.com", "family-pass-1", withHomeData = true)
        val repository = SignedInApp.userRepository(app)

        val support = openSupportTab()
        val checkBox = support.requireView().findViewById<CheckBox>(R.id.cb_subscribe_maintenance)
        // After a fresh sign-in, the box must first settle unchecked, so the first click is known
        // to switch it on.
        SignedInApp.waitFor { !checkBox.isChecked }
        checkBox.performClick()
        // Each poll reads the stored choice through runBlocking until the click's asynchronous
        // save has landed.
        assertTrue(SignedInApp.waitFor { runBlocking { repository.getRememberMaintenance() } })
        // The topic set from FirebaseMessaging must now contain the maintenance topic.
        assertTrue(SupportFragment.MAINTENANCE_TOPIC in FirebaseMessaging.getInstance().subscribedTopics)

        // A second click must undo both effects: the stored choice becomes false and the topic is
        // removed.
        checkBox.performClick()
        assertTrue(SignedInApp.waitFor { !runBlocking { repository.getRememberMaintenance() } })
        assertTrue(SupportFragment.MAINTENANCE_TOPIC !in FirebaseMessaging.getInstance().subscribedTopics)
    }

    @Test
    fun pushMessagePostsANotificationThatOpensTheSplashWithTheMessageExtras() {
        // The service is created by Robolectric and given one data message directly, so this test
        // needs no sign-in.
        val service = Robolectric.setupService(AppFirebaseMessagingService::class.java)
        service.onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("type", "99")
                .addData("issue", "I-7")
                .addData("title", "Planned maintenance")
                .addData("description", "The service stops for an hour.")
                .addData("link", "https://support.example/maintenance/1")
                .addData("date", "2024/05/01")
                .build()
        )

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() asserts that exactly one notification was posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Planned maintenance", shadowOf(notification).contentTitle.toString())
        // The pending intent's saved intent must target the splash and carry every data field as a
        // string extra.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        assertEquals("99", intent.getStringExtra("type"))
        assertEquals("I-7", intent.getStringExtra("issue"))
        assertEquals("Planned maintenance", intent.getStringExtra("title"))
        assertEquals("The service stops for an hour.", intent.getStringExtra("description"))
        assertEquals("https://support.example/maintenance/1", intent.getStringExtra("link"))
        assertEquals("2024/05/01", intent.getStringExtra("date"))
    }

    @Test
    fun newTokenRunsTheWorkerWhichUpdatesTheStoredFirestoreUser() {
        SignedInApp.signIn(app, server, "family@example.com", "family-pass-1")
        // The contract's nBan from the stored sign-in, later used to find the matching Firestore
        // user document.
        val nBan = runBlocking { SignedInApp.userRepository(app).getContractInfo()!!.nBan!! }

        val service = Robolectric.setupService(AppFirebaseMessagingService::class.java)
        service.onNewToken("new-token")
        // A new token must enqueue exactly one request, tagged with the worker's class name.
        val queued = WorkManager.getInstance(app).getWorkInfosByTag(SetFirebaseTokenWorker::class.java.name).get()
        assertEquals(1, queued.size)

        // WorkManager's own executors are not driven here: the queued request's worker is built by
        // the app's Hilt worker factory and run directly.
        val worker = app.workerFactory.createWorker(
            app, SetFirebaseTokenWorker::class.java.name, workerParameters(queued.single().id)
        )!!
        // get() blocks until the worker's future completes, so the Firestore check below sees its
        // writes.
        val result = worker.startWork().get()
        assertEquals(ListenableWorker.Result.success(), result)
        val users = FirebaseFirestore.getInstance().getCollectionData("users").values
        // Passes if any stored user has this nBan and an instanceId that is set.
        assertTrue(users.any { it["nBan"] == nBan && it["instanceId"] != null })
    }

    @Test
    fun noticePushOpensNotificationActivityWithThatMessage() {
        // The stub's first notice message, read under the lock; its number and text drive the push
        // and the check.
        val notice = synchronized(server) { server.data().noticeMessages.first() }
        SignedInApp.signIn(app, server, "family@example.com", "family-pass-1", withHomeData = true)

        // The notification's intent: the splash with the push's type and message number.
        val splashIntent = Intent(app, SplashActivity::class.java)
            .putExtra("type", "1")
            .putExtra("msg_no", notice.msgNo)
        // Held in a var because each poll replaces it with the activity most recently started from
        // the chain.
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java, splashIntent).setup().get()
        assertTrue(SignedInApp.waitFor {
            // Each poll takes the next started intent, if there is one, and builds that activity.
            // This follows the chain from the splash one hop at a time until NotificationActivity
            // is reached.
            val next = shadowOf(app).nextStartedActivity
            if (next != null) activity = startActivity(next)
            activity is NotificationActivity
        })
        // MainActivity, left under NotificationActivity, may show its own start-up dialog later
        // (a bottom sheet), so the notice dialog is looked up by its activity, not as the latest.
        assertTrue(SignedInApp.waitFor { noticeDialogMessage(activity) == notice.text })
    }

    /** The message of the showing dialog built on [activity] (its themed contexts wrap it). */
    private fun noticeDialogMessage(activity: Activity): String? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && builtOn(it.context, activity) }
            ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Walks the chain of wrapper contexts down to the given activity. For example, a theme wrapper
     * whose base is the activity matches. The walk stops at any other Activity, so a dialog built
     * on a different activity never matches.
     */
    private fun builtOn(context: Context, activity: Activity): Boolean =
        context === activity || (context is ContextWrapper && context !is Activity &&
            context.baseContext != null && builtOn(context.baseContext, activity))

    /**
     * Parameters for the queued request's id, with no input data, the worker's tag and zero
     * counts. The worker runs on a new single-thread executor, and the progress and foreground
     * updaters complete at once with null.
     */
    private fun workerParameters(id: java.util.UUID): WorkerParameters {
        val executor = Executors.newSingleThreadExecutor()
        return WorkerParameters(
            id,
            Data.EMPTY,
            listOf(SetFirebaseTokenWorker::class.java.name),
            WorkerParameters.RuntimeExtras(),
            0,
            0,
            executor,
            WorkManagerTaskExecutor(executor),
            app.workerFactory,
            { _, _, _ -> Futures.immediateFuture(null) },
            { _, _, _ -> Futures.immediateFuture(null) }
        )
    }

    /**
     * Needs an explicit component, since the class is loaded from its name and an intent without
     * one throws on the !!.
     */
    private fun startActivity(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun openSupportTab(): SupportFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        lateinit var pager: ViewPager2
        assertTrue(SignedInApp.waitFor {
            // Waits until the activity has inflated the pager, and keeps a reference to it for the
            // page switch.
            activity.findViewById<ViewPager2>(R.id.pager_main)?.also { pager = it } != null
        })
        // Page 2 is taken as the support tab. The jump is made without a smooth scroll, so no
        // animation has to finish first.
        pager.setCurrentItem(2, false)
        var support: SupportFragment? = null
        // Polls until the fragment exists somewhere in the fragment tree and its view has been
        // created.
        assertTrue(SignedInApp.waitFor {
            support = find(activity.supportFragmentManager)
            support?.view != null
        })
        return support!!
    }

    /**
     * A depth-first search through each fragment's child manager; the first SupportFragment found
     * is returned, and null means there is none yet.
     */
    private fun find(manager: FragmentManager): SupportFragment? {
        for (fragment in manager.fragments) {
            if (fragment is SupportFragment) return fragment
            find(fragment.childFragmentManager)?.let { return it }
        }
        return null
    }

    /**
     * Turns a UTC timestamp into the text the tab is expected to show. For example, a 03:00 UTC
     * time becomes 12:00 when the default zone is UTC+9.
     */
    private fun localDate(utc: String): String {
        val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
        // The pattern treats Z as a literal character, so the zone must be set to UTC here or the
        // time would be read as local.
        parser.timeZone = TimeZone.getTimeZone("UTC")
        // Literal characters written as escapes sit between the date fields and after the time;
        // only the formatting zone changes the digits.
        val formatter = SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5 HH:mm \u66f4\u65b0", Locale.ENGLISH)
        formatter.timeZone = TimeZone.getDefault()
        return formatter.format(parser.parse(utc)!!)
    }
}
