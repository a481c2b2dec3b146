/*
 * When invoked with true, hides the weather layout, turns the weather setting off and asks the
 * fragment to refresh visibility. False does nothing.
 */
package com.garrebex.ocnmobileone.ui.personal.module

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garrebex.ocnmobileone.databinding.WeatherLayoutBinding
import kotlinx.coroutines.launch

class PrimaryToggleAction(
    private val fragment: WeatherAndHoroscopeFragment,
    private val binding: Any
) : Function1<Boolean, Unit> {
    override fun invoke(isVisible: Boolean) {
        onValueChanged(isVisible)
    }


    fun onValueChanged(isVisible: Boolean) {
        if (isVisible) {
            // Runs in the fragment's lifecycleScope, so it is cancelled once that lifecycle ends.
            fragment.lifecycleScope.launch {
                (binding as WeatherLayoutBinding).root.visibility = View.GONE
                fragment.personalViewModel.setWeatherEnabled(false)
                fragment.triggerVisibilityUpdate()
            }
        }
    }
}
