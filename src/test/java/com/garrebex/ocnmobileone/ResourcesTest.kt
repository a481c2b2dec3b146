/*
 * Checks that the splash layout inflates through its view binding under the app theme, and that
 * the theme supplies a primary color.
 */
package com.garrebex.ocnmobileone

import android.app.Application
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.garrebex.ocnmobileone.databinding.ActivitySplashBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    @Test
    fun splashLayoutInflatesThroughItsBindingUnderTheAppTheme() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_OcnMobileOne)
        val binding = ActivitySplashBinding.inflate(LayoutInflater.from(context))
        assertNotNull(binding.progressLoading)
        val value = TypedValue()
        // resolveAttribute returns true only when the theme defines the attribute, following
        // references.
        assertTrue(context.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, value, true))
    }
}
