/*
 * Builds a settings screen with switches for remaining-amount display, news, weather and fortune,
 * plus region and birthday rows that open pickers. onCreateView reads two remote-config flags,
 * then restores each switch from the personal view model in a coroutine and works out which detail
 * rows are visible. Tapping a switch logs an analytics event, writes the new state back through
 * the view model and updates the region, birthday and detail-container visibility. The detail
 * container stays visible while either the region or the birthday row is visible, so each toggle
 * handler checks the other row before hiding it.
 */
package com.garrebex.ocnmobileone.ui.main.homesetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.dialog.date.DatePickerFragmentDialog
import com.garrebex.ocnmobileone.ui.personal.PersonalViewModel
import com.garrebex.ocnmobileone.ui.personal.weather.setting.BottomSheetWeatherRegion
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.FragmentHomeSettingBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.garrebex.ocnmobileone.data.source.local.entities.ChartItem

@AndroidEntryPoint
class HomeSettingFragment : Hilt_HomeSettingFragment() {

    override fun getTitle(): String? = getString(R.string.home_setting_title)

    private val homeSettingViewModel: HomeSettingViewModel by viewModels()
    private val trackingViewModel: TrackingViewModel by viewModels()
    private val personalViewModel: PersonalViewModel by activityViewModels()
    private val mainAppViewModel: PersonalViewModel by activityViewModels()

    /**
     * Both flags are overwritten from remote config in onCreateView before the restoring coroutine
     * reads them, and only the exact value "0" turns a section off.
     */
    private var weatherFlagEnabled = true
    private var uranaiFlagEnabled = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = FragmentHomeSettingBinding.inflate(layoutInflater)
        weatherFlagEnabled =
            Firebase.remoteConfig.getString("flag_apper_weather") != "0"
        uranaiFlagEnabled =
            Firebase.remoteConfig.getString("flag_apper_uranai") != "0"

        // Until isRemainingVisible returns, the row keeps the visibility it was inflated with.
        lifecycleScope.launch {
            val remainingEnabled = homeSettingViewModel.isRemainingVisible()
            binding.layoutRemaining.visibility = if (remainingEnabled) View.VISIBLE else View.GONE
        }

        binding.layoutRegion.setOnClickListener {
            onRegionClick(it)
        }

        binding.layoutBirthday.setOnClickListener {
            onBirthdayClick(it)
        }
        lifecycleScope.launch {
            val items = personalViewModel.loadMenuItems()
            val selectedContractWrapper = mainAppViewModel.currentContract()
            // Picks the saved entry whose key equals the current contract's lineNo, or assumes a
            // checked ChartItem if none exists, so a line never saved shows the switch on. With no
            // current contract, savedItem is null and the switch shows off.
            val savedItem = selectedContractWrapper?.let { wrapper ->
                items.firstOrNull { it.key == wrapper.lineNo }
                    ?: ChartItem(wrapper.lineNo, isChecked = true)
            }
            // Setting isChecked here does not fire the click listeners registered below, so
            // restoring state logs no events and writes nothing back.
            binding.switchRemaining.isChecked = (savedItem?.isChecked == true)
            binding.switchNews.isChecked = personalViewModel.hasPendingWeather() == true
            binding.switchWeather.isChecked = (personalViewModel.checkLocationEnabled() == true)
            binding.switchFortune.isChecked = (personalViewModel.hasPendingPoints() == true)

            // Each detail row first follows its own switch, and the remote-config checks that come
            // next can still force it to GONE.
            binding.layoutRegion.visibility = if (binding.switchWeather.isChecked) View.VISIBLE else View.GONE
            binding.layoutBirthday.visibility = if (binding.switchFortune.isChecked) View.VISIBLE else View.GONE

            // Remote config flags can hide the weather and fortune sections entirely
            if (weatherFlagEnabled) {
                binding.layoutWeather.visibility = View.VISIBLE
            } else {
                binding.layoutWeather.visibility = View.GONE
                binding.layoutRegion.visibility = View.GONE
            }

            if (uranaiFlagEnabled) {
                binding.layoutFortune.visibility = View.VISIBLE
            } else {
                binding.layoutFortune.visibility = View.GONE
                binding.layoutBirthday.visibility = View.GONE
            }

            // Example: weather switch on but its flag "0" hides the region row; with the fortune
            // switch off, the birthday row is GONE too, so the container is hidden.
            if (binding.layoutRegion.visibility == View.VISIBLE || binding.layoutBirthday.visibility == View.VISIBLE) {
                binding.layoutDetailSettings.visibility = View.VISIBLE
            } else {
                binding.layoutDetailSettings.visibility = View.GONE
            }
        }

        // Click listeners run after the tap has already flipped the switch, so each handler reads
        // the new isChecked value.
        binding.switchRemaining.setOnClickListener {
            handleRemainingToggle(it)
        }

        binding.switchNews.setOnClickListener {
            handleNewsToggle(it)
        }

        binding.switchWeather.setOnClickListener {
            handleWeatherToggle(binding, it)
        }

        binding.switchFortune.setOnClickListener {
            handleFortuneToggle(binding, it)
        }

        return binding.root
    }

    private fun handleRemainingToggle(view: View) {
        lifecycleScope.launch {
            // The cast holds only because this handler is attached to a SwitchCompat.
            val switch = view as androidx.appcompat.widget.SwitchCompat
            if (switch.isChecked) {
                trackingViewModel.trackEvent("残容量表示_表示")
            } else {
                trackingViewModel.trackEvent("残容量表示_非表示")
            }
            // The full per-line list is reloaded, changed for the current line and saved back
            // whole. With no current contract, it is saved unchanged.
            val items = personalViewModel.loadMenuItems()
            val selectedKey = mainAppViewModel.currentContract()?.lineNo
            selectedKey?.let { key ->
                val index = items.indexOfFirst { it.key == key }

                // An existing entry is changed in place, and a new one is appended only when the
                // key is missing, so this handler never adds a duplicate key.
                if (index != -1) {
                    val oldState = items[index].isChecked
                    val newState = switch.isChecked
                    items[index].isChecked = newState
                } else {
                    items.add(ChartItem(key, switch.isChecked))
                }
            }
            personalViewModel.saveItems(items)
        }
    }

    private fun handleNewsToggle(view: View) {
        lifecycleScope.launch {
            val switch = view as androidx.appcompat.widget.SwitchCompat
            if (switch.isChecked) {
                trackingViewModel.trackEvent("ニュース_表示")
            } else {
                trackingViewModel.trackEvent("ニュース_非表示")
            }
            // The view model receives the switch state the tap just produced.
            personalViewModel.setNewsEnabled(switch.isChecked)
        }
    }

    private fun handleWeatherToggle(binding: FragmentHomeSettingBinding, view: View) {
        lifecycleScope.launch {
            val switch = view as androidx.appcompat.widget.SwitchCompat
            if (switch.isChecked) {
                trackingViewModel.trackEvent("天気_表示")
                binding.layoutRegion.visibility = View.VISIBLE
            } else {
                trackingViewModel.trackEvent("天気_非表示")
                binding.layoutRegion.visibility = View.GONE
            }
            // The region row is shown or hidden before the setting is saved.
            personalViewModel.setWeatherEnabled(switch.isChecked)

            // The container is changed only when the birthday row is hidden. Example: with
            // birthday visible, turning weather off hides the region row but keeps the container
            // visible.
            if (binding.layoutBirthday.visibility != View.VISIBLE) {
                binding.layoutDetailSettings.visibility =
                    if (switch.isChecked) View.VISIBLE else View.GONE
            }
        }
    }

    private fun handleFortuneToggle(binding: FragmentHomeSettingBinding, view: View) {
        lifecycleScope.launch {
            val switch = view as androidx.appcompat.widget.SwitchCompat
            if (switch.isChecked) {
                trackingViewModel.trackEvent("占い_表示")
                binding.layoutBirthday.visibility = View.VISIBLE
            } else {
                trackingViewModel.trackEvent("占い_非表示")
                binding.layoutBirthday.visibility = View.GONE
            }
            personalViewModel.setFortuneEnabled(switch.isChecked)

            // Mirrors the weather handler: with the region row visible, turning fortune off leaves
            // the container shown.
            if (binding.layoutRegion.visibility != View.VISIBLE) {
                binding.layoutDetailSettings.visibility =
                    if (switch.isChecked) View.VISIBLE else View.GONE
            }
        }
    }

    private fun onBirthdayClick(view: View) {
        trackingViewModel.trackEvent("生年月日設定")
        personalViewModel.setBirthDate(personalViewModel.jisCodeStateFlow.value)

        showDatePicker(personalViewModel.jisCodeStateFlow.value)
    }

    private fun onRegionClick(view: View) {
        // The region chosen in the bottom sheet is applied in the callback built by
        // showRegionPicker.
        trackingViewModel.trackEvent("地域設定")
        showRegionPicker()
    }

    private fun showDatePicker(currentDateString: String) {
        // The callback reads jisCodeStateFlow again when it runs, so it sees whatever the flow
        // holds at that moment, not necessarily currentDateString.
        personalViewModel.jisCodeStateFlow.value = currentDateString

        DatePickerFragmentDialog {
            personalViewModel.loadByDate(personalViewModel.jisCodeStateFlow.value)

            lifecycleScope.launch {
                // fetchPersonalInfo runs on the IO dispatcher, and refresh runs only after it
                // finishes, back on the lifecycleScope dispatcher.
                withContext(Dispatchers.IO) {
                    personalViewModel.fetchPersonalInfo(true)
                }
                mainAppViewModel.refresh(requireContext())
            }
        }.show(childFragmentManager, "Date Picker")
    }

    private fun showRegionPicker() {
        val bottomSheet = BottomSheetWeatherRegion { item ->
            item?.jiscode?.let {
                personalViewModel.setJisCode(it)
                personalViewModel.refresh(requireContext())
            }
        }
        bottomSheet.show(childFragmentManager, "BottomSheetWeatherRegion")
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
