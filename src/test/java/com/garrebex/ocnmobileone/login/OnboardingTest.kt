/*
 * Drives OnboardingActivity under Robolectric and checks both ways out of it. One is the skip
 * text. The other is the start button, which appears only on the last pager page. Both must start
 * LoginActivity with its login action. Each test reads the started intent through
 * StartFlow.nextStarted, which idles the main looper until the app has started something.
 */
package com.garrebex.ocnmobileone.login

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.ui.login.LoginActivity
import com.garrebex.ocnmobileone.ui.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Test
    fun skipOpensTheLogin() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.text_skip).performClick()

        val next = StartFlow.nextStarted("the login")
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertEquals(LoginActivity.ACTION_LOGIN, next.action)
        // Only the skip path is checked for finishing the onboarding activity; the start-button
        // test asserts only the intent.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun startOnTheLastPageOpensTheLogin() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        val start = activity.findViewById<View>(R.id.text_start)
        // The start button must be invisible on the first page, before the pager moves.
        assertEquals(View.INVISIBLE, start.visibility)
        // Jumps straight to the last page. The button's visibility is then polled instead of read
        // once, because the change can arrive through posted main-looper work.
        pager.currentItem = pager.adapter!!.itemCount - 1
        StartFlow.waitFor("the start button") { start.visibility == View.VISIBLE }
        start.performClick()

        val next = StartFlow.nextStarted("the login")
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertEquals(LoginActivity.ACTION_LOGIN, next.action)
    }
}
