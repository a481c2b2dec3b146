package com.garrebex.ocnmobileone

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garrebex.ocnmobileone.di.NetworkModule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The README's start command (`mvn -q test -Dtest=StartApp`): starts the app under Robolectric as
 * Android would (the manifest's Application, then its launcher activity) against the local
 * stand-in server, follows each activity it starts and prints what is shown.
 * Not a test: surefire's default includes leave it out.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = StubServer.start(Integer.getInteger("stubserver.port", 0))
        System.setProperty(NetworkModule.STUB_SERVER_PROPERTY, server.baseUrl())
        try {
            val seconds = Integer.getInteger("start.seconds", 10)
            val shown = follow(launcherIntent(), seconds * 1000L, report = { println("Shown: $it") })
            println("Stopped on: $shown")
        } finally {
            System.clearProperty(NetworkModule.STUB_SERVER_PROPERTY)
            server.stop()
        }
    }

    companion object {
        /** The launcher activity the manifest names, resolved as the system launcher would. */
        fun launcherIntent(): Intent {
            val app = RuntimeEnvironment.getApplication()
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val info = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo
            return intent.setClassName(info.packageName, info.name)
        }

        /**
         * Starts [intent]'s activity, runs the main looper for [millis] and starts each activity the
         * app asks for in turn; reports every new screen and returns the last one (early once [until]
         * holds for it).
         */
        fun follow(intent: Intent, millis: Long, until: (String) -> Boolean = { false }, report: (String) -> Unit = {}): String {
            var activity: Activity = start(intent)
            var last = describe(activity)
            report(last)
            val end = System.currentTimeMillis() + millis
            while (!until(last) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                if (next != null) activity = start(next)
                val screen = describe(activity)
                if (screen != last) {
                    last = screen
                    report(screen)
                }
                Thread.sleep(20)
            }
            return last
        }

        private fun start(intent: Intent): Activity {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            return Robolectric.buildActivity(type, intent).setup().get()
        }

        private fun describe(activity: Activity): String {
            val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
                .flatMap { visible(it) }
            return activity.javaClass.simpleName + if (fragments.isEmpty()) "" else " $fragments"
        }

        private fun visible(fragment: Fragment): List<String> =
            if (!fragment.isVisible) emptyList()
            else listOf(fragment.javaClass.simpleName) + fragment.childFragmentManager.fragments.flatMap { visible(it) }
    }
}
