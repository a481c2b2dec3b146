/*
 * Shows a weather card and a horoscope card, each in a normal and a fill layout variant, and
 * decides which variants are visible. Once the view exists, it reads two Remote Config flags and
 * attaches click listeners. It then renders each card from state cached in the activity-scoped
 * PersonalViewModel and observes that view model's flows to re-render on new data, errors and
 * loading changes. Each card ends up as a settings prompt, bound data, or an empty or error view,
 * and the reset helpers undo prompt styling before data is bound. Every per-layout helper takes
 * Any and branches on the concrete binding type, so a binding of any other type is left untouched.
 */
package com.garrebex.ocnmobileone.ui.personal.module

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.source.remote.api.response.DataWeatherSimple
import com.garrebex.ocnmobileone.data.source.remote.api.response.WeatherSimpleResponse
import com.garrebex.ocnmobileone.di.GlideUtils
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.main.MainViewModel
import com.garrebex.ocnmobileone.ui.personal.PersonalViewModel
import com.garrebex.ocnmobileone.utils.extensions.colorOf
import com.garrebex.ocnmobileone.utils.extensions.dimenPx
import com.garrebex.ocnmobileone.utils.extensions.hideLoading
import com.garrebex.ocnmobileone.utils.extensions.openBrowser
import com.garrebex.ocnmobileone.utils.extensions.parseIntOrNull
import com.garrebex.ocnmobileone.utils.extensions.showConfirmDialog
import com.garrebex.ocnmobileone.utils.extensions.showLoading
import com.garrebex.ocnmobileone.utils.extensions.showMessageDialog
import com.garrebex.ocnmobileone.utils.extensions.stringOf
import com.garrebex.ocnmobileone.utils.extensions.toDisplayText
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.FragmentWeatherAndHoroscopeBinding
import com.garrebex.ocnmobileone.databinding.SecondaryLayoutBinding
import com.garrebex.ocnmobileone.databinding.TertiaryLayoutBinding
import com.garrebex.ocnmobileone.databinding.WeatherFillLayoutBinding
import com.garrebex.ocnmobileone.databinding.WeatherLayoutBinding
import kotlinx.coroutines.launch

/**
 * 天気と星座のフラグメント
 */
@AndroidEntryPoint
class WeatherAndHoroscopeFragment : Hilt_WeatherAndHoroscopeFragment() {

  // ========== Data Binding ==========
  lateinit var binding: FragmentWeatherAndHoroscopeBinding

  // ========== プライベート ==========
  private val weatherAndHoroscopeViewModel: WeatherAndHoroscopeViewModel by viewModels()
  /**
   * Activity-scoped, so this fragment shares the instance with other fragments of the same
   * activity. All the cached weather and horoscope state, banner values and setup checks used here
   * are read from it.
   */
  internal val personalViewModel: PersonalViewModel by activityViewModels()
  /**
   * Scoped to this fragment; in this class it is used only to send click and close events.
   */
  private val trackingViewModel: TrackingViewModel by viewModels()
  private val mainAppViewModel: MainViewModel by viewModels()

  // ========== プライベート (Feature Flags) ==========
  /**
   * 天気表示フラグ（Remote Config の値が "0" の場合は無効）。
   */
  private var weatherEnabled = true

  /**
   * 星座占い表示フラグ（Remote Config の値が "0" の場合は無効）。
   */
  private var horoscopeEnabled = true

  /**
   * コンパニオンオブジェクト
   */
  companion object {
    fun newInstance() = WeatherAndHoroscopeFragment()
  }

  /**
   * onCreateView
   */
  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // attachToRoot is false because the fragment manager attaches the returned root view itself.
    binding = FragmentWeatherAndHoroscopeBinding.inflate(inflater, container, false)
    binding.setViewModel(weatherAndHoroscopeViewModel)
    // Data binding expressions observe LiveData only when a lifecycle owner is set. Using the view
    // lifecycle stops those updates when the view is destroyed, even if the fragment instance
    // lives on.
    binding.setLifecycleOwner(viewLifecycleOwner)
    return binding.root
  }

  /**
   * onViewCreated
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Only an exact "0" disables a card; every other value keeps it enabled. Both flags must be
    // assigned before the three calls below, since the availability checks and the visibility
    // update read them.
    weatherEnabled = Firebase.remoteConfig.getString("flag_apper_weather") != "0"
    horoscopeEnabled = Firebase.remoteConfig.getString("flag_apper_uranai") != "0"
    observeWeatherData()
    observeViewModels()
    triggerVisibilityUpdate()
  }

  // ========== プライベート単数可視性 ==========
  /**
   * 天気と星座占いの各ブロックの表示を切り替えます
   */
  internal fun triggerVisibilityUpdate() {
    // The availability checks are suspend functions, so the work runs in a coroutine on the
    // fragment's lifecycleScope. Each else-if re-runs its check, so checkWeatherAvailable can run
    // twice in one pass. Example: weather available, horoscope not; the first test is false and
    // the second true, so only the weather fill variant is shown and the other three views are
    // hidden.
    lifecycleScope.launch {
      // When both cards are available, only the fill variants are hidden; the normal views keep
      // whatever visibility they already had.
      if (checkWeatherAvailable() && checkHoroscopeAvailable()) {
        binding.includeWeatherFill.root.visibility = View.GONE
        binding.includeHoroscopeFill.root.visibility = View.GONE
      } else if (checkWeatherAvailable()) {
        binding.includeWeatherFill.root.visibility = View.VISIBLE
        binding.includeWeather.root.visibility = View.GONE
        binding.includeHoroscopeFill.root.visibility = View.GONE
        binding.includeHoroscope.root.visibility = View.GONE
      } else if (checkHoroscopeAvailable()) {
        binding.includeWeatherFill.root.visibility = View.GONE
        binding.includeWeather.root.visibility = View.GONE
        binding.includeHoroscopeFill.root.visibility = View.VISIBLE
        binding.includeHoroscope.root.visibility = View.GONE
      } else {
        binding.includeWeatherFill.root.visibility = View.GONE
        binding.includeWeather.root.visibility = View.GONE
        binding.includeHoroscopeFill.root.visibility = View.GONE
        binding.includeHoroscope.root.visibility = View.GONE
      }
    }
  }

  /**
   * 占いを表示できるかどうか（フラグが無効なら false）
   */
  private suspend fun checkHoroscopeAvailable(): Boolean {
    // The Remote Config flag short-circuits before the view model is asked. After that, comparing
    // with true makes any non-true result count as unavailable.
    if (!horoscopeEnabled) return false
    return personalViewModel.hasHoroscopeSetting() == true
  }

  /**
   * 天気を表示できるかどうか（フラグが無効なら false）
   */
  private suspend fun checkWeatherAvailable(): Boolean {
    // Same rule as the horoscope check: the flag first, then only a true setting result makes the
    // card available.
    if (!weatherEnabled) return false
    return personalViewModel.hasWeatherSetting() == true
  }

  /**
   * 天気 データ監視
   */
  private fun observeWeatherData() {
    // クリックリスナーを設定
    setWeatherClickListeners(binding.includeWeather)
    setWeatherClickListeners(binding.includeWeatherFill)
    // Renders immediately from the cached accountState, so the card has content before the
    // observer below receives its first emission.
    updateWeatherSection()

    // Observed with the view lifecycle owner, so the observer is removed together with the view.
    // Each emission launches a coroutine on the fragment's lifecycleScope.
    personalViewModel.bannerUiStateFlow().asLiveData().observe(viewLifecycleOwner) { uiState ->
      lifecycleScope.launch {
        // when takes the first matching branch, so data wins over error. An emission carrying
        // neither leaves the card as it was.
        when {
          uiState.data != null -> {
            bindWeatherResponse(uiState.data)
          }

          uiState.error != null -> {
            showWeatherUnavailable()
          }
        }
      }
    }
  }

  /**
   * 天気ビューを初期状態に戻します
   *
   * @param v 対象のビューバインディング
   */
  private fun resetWeatherView(v: Any) {
    if (v is TertiaryLayoutBinding) {
      v.title.text = ""
      // Restores what showWeatherSettingsPrompt overrides: the 14dp blue title back to 12dp in the
      // default colour, the gray labels, an empty icon, and the "℃/" and "℃" units. Temperature
      // and rain texts are not cleared here; bindWeatherData writes them.
      v.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenPx(R.dimen._12dp).toFloat())
      v.title.setTextColor(colorOf(R.color.text_color))
      v.icon.setImageResource(0)
      v.todayLabel.setTextColor(colorOf(R.color.text_color))
      v.todayLabel.text = stringOf(R.string.today)
      v.tempHigh.setTextColor(colorOf(R.color.temperature_high_text_color))
      v.tempHigh.setPadding(0, 0, 0, 0)
      v.tempLow.setTextColor(colorOf(R.color.temperature_low_text_color))
      v.rainChance.setTextColor(colorOf(R.color.text_color))
      v.unitHigh.text = "℃/"
      v.unitHigh.setTextColor(colorOf(R.color.text_color))
      v.unitLow.text = "℃"
      v.content.visibility = View.VISIBLE
      v.errorText.visibility = View.GONE
    } else if (v is WeatherFillLayoutBinding) {
      v.title.text = ""
      v.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenPx(R.dimen._12dp).toFloat())
      v.title.setTextColor(colorOf(R.color.text_color))
      v.icon.setImageResource(0)
      v.todayLabel.setTextColor(colorOf(R.color.text_color))
      v.todayLabel.text = stringOf(R.string.today)
      v.tempHigh.setTextColor(colorOf(R.color.temperature_high_text_color))
      // The fill variant returns tempHigh's start padding from the prompt's 16dp to 0.
      v.tempHigh.setPadding(0, 0, 0, 0)
      v.tempLow.setTextColor(colorOf(R.color.temperature_low_text_color))
      v.dayIndicator.setTextColor(colorOf(R.color.text_color))
      // It also returns dayIndicator from the prompt's 34dp/14dp padding to a 16dp start padding.
      v.dayIndicator.setPadding(dimenPx(R.dimen._16dp), 0, 0, 0)
      v.rainChance.setTextColor(colorOf(R.color.text_color))
      v.unitHigh.text = "℃/"
      v.unitHigh.setTextColor(colorOf(R.color.text_color))
      v.unitLow.text = "℃"
      v.content.visibility = View.VISIBLE
      v.errorText.visibility = View.GONE
    }
  }

  /**
   * 占い データ監視
   */
  private fun observeViewModels() {
    // クリックリスナーを設定
    setHoroscopeClickListeners(binding.includeHoroscope)
    setHoroscopeClickListeners(binding.includeHoroscopeFill)
    // Renders the horoscope card from cached state before the two observers start delivering.
    updateHoroscopeSection()

    // サポート状態（エラー/ローディング）を監視
    personalViewModel.supportStateFlow().asLiveData().observe(viewLifecycleOwner) { uiState ->
      setLoadingVisible(uiState.isLoading)
      // The error is a string resource id. Every emission that carries one opens a message dialog,
      // including a re-delivered latest value.
      uiState.error?.let { showMessageDialog(requireActivity(), message = getString(it)) }
    }

    // 占いの状態を監視
    personalViewModel.uiStateFlow3.asLiveData().observe(viewLifecycleOwner) { uiState ->
      setLoadingVisible(uiState.isLoading)
      // Both observers drive the same loading indicator, so whichever emits last decides whether
      // it shows. The section is re-rendered from the view model's cached state, not from this
      // uiState.
      updateHoroscopeSection()
    }
  }
  // ========== プライベート機能（表示切替） ==========
  /**
   * ローディング表示を切り替えます。
   *
   * @param visible ローディングを表示するかどうか（true: 表示、false: 非表示）
   */
  private fun setLoadingVisible(visible: Boolean) {
    // Maps the flag to the showLoading and hideLoading extensions, so each call replaces the
    // previous loading state.
    if (visible) showLoading() else hideLoading()
  }

  /**
   * 占いビューを初期状態に戻します
   *
   * @param v 対象のビューバインディング
   */
  private fun resetHoroscopeView(v: Any) {
    if (v is WeatherLayoutBinding) {
      v.name.text = ""
      // Undoes showHoroscopeSettingsPrompt styling: the 14dp blue name goes back to 12dp, the gray
      // labels get default colours, the rating returns to 0 and the empty prompt is hidden. The
      // temperature text keeps " - " until bindHoroscopeData overwrites it.
      v.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenPx(R.dimen._12dp).toFloat())
      v.name.setTextColor(colorOf(R.color.text_color))
      v.icon.setImageResource(0)
      v.label.setTextColor(colorOf(R.color.text_color))
      v.temperature.setTextColor(colorOf(R.color.temperature_high_text_color))
      v.status.setTextColor(colorOf(R.color.text_color))
      v.ratingBar.rating = 0f
      v.emptyPrompt.visibility = View.GONE
      v.content.visibility = View.VISIBLE
    } else if (v is SecondaryLayoutBinding) {
      v.name.text = ""
      v.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenPx(R.dimen._12dp).toFloat())
      v.name.setTextColor(colorOf(R.color.text_color))
      v.icon.setImageResource(0)
      v.label.setTextColor(colorOf(R.color.text_color))
      v.status.setTextColor(colorOf(R.color.text_color))
      v.temperature.setTextColor(colorOf(R.color.temperature_high_text_color))
      // Only the SecondaryLayoutBinding variant has extraLabel, which the prompt also turns gray.
      v.extraLabel.setTextColor(colorOf(R.color.text_color))
      v.ratingBar.rating = 0f
      v.emptyPrompt.visibility = View.GONE
      v.content.visibility = View.VISIBLE
    }
  }

  /**
   * 占いの表示を更新します
   */
  private fun updateHoroscopeSection() {
    // When isPointCacheStale() is false, the card never shows data. It shows the settings prompt
    // if isSetupComplete() is true, and the empty view otherwise.
    if (!personalViewModel.isPointCacheStale()) {
      if (personalViewModel.isSetupComplete()) {
        showHoroscopeSettingsPrompt(binding.includeHoroscope)
        showHoroscopeSettingsPrompt(binding.includeHoroscopeFill)
      } else {
        showHoroscopeUnavailable()
      }
    } else {
      // Resetting first ensures bound data never keeps the prompt's styling.
      resetHoroscopeView(binding.includeHoroscope)
      resetHoroscopeView(binding.includeHoroscopeFill)
      val uiState = personalViewModel.historyState

      // The error is applied before the data. If historyState carries both, bindHoroscopeSection
      // runs last and its bind and listeners replace the empty view. The data itself is not passed
      // on; the bind reads bannerFlow.
      if (uiState.error != null) {
        showHoroscopeUnavailable()
      }

      uiState.data?.let { bindHoroscopeSection() }
    }
  }

  /**
   * 天気の表示を更新します
   */
  private fun updateWeatherSection() {
    // Mirrors the horoscope logic: when the cache is not stale, the card shows the prompt or the
    // unavailable message, depending on isSetupComplete().
    if (!personalViewModel.isWeatherCacheStale()) {
      if (personalViewModel.isSetupComplete()) {
        showWeatherSettingsPrompt(binding.includeWeather)
        showWeatherSettingsPrompt(binding.includeWeatherFill)
      } else {
        showWeatherUnavailable()
      }
    } else {
      resetWeatherView(binding.includeWeather)
      resetWeatherView(binding.includeWeatherFill)
      val uiState = personalViewModel.accountState

      // Here data is bound before the error, the reverse of the horoscope section. When
      // accountState carries both, the error message is applied last and stays visible.
      uiState.data?.let { bindWeatherResponse(it) }
      uiState.error?.let { showWeatherUnavailable() }
    }
  }

  /**
   * 占いを非表示にして空表示にします
   */
  private fun showHoroscopeUnavailable() {
    // Applies the empty view to both variants, since either may be the visible one.
    showHoroscopeEmpty(binding.includeHoroscope)
    showHoroscopeEmpty(binding.includeHoroscopeFill)
  }

  /**
   * 天気の取得失敗メッセージを表示します
   */
  private fun showWeatherUnavailable() {
    // Uses the fixed message, because this path has no response code to show.
    showWeatherErrorMessage(binding.includeWeather)
    showWeatherErrorMessage(binding.includeWeatherFill)
  }

  /**
   * 占いデータを表示し、クリックリスナーを設定します
   */
  private fun bindHoroscopeSection() {
    bindHoroscopeData(binding.includeHoroscope)
    bindHoroscopeData(binding.includeHoroscopeFill)
    // Listeners are attached again after binding, because showHoroscopeEmpty and the close
    // confirmation both clear the root's click listener.
    setHoroscopeClickListeners(binding.includeHoroscope)
    setHoroscopeClickListeners(binding.includeHoroscopeFill)
  }

  /**
   * 占い データを表示します
   *
   * @param v 対象のビューバインディング
   */
  private fun bindHoroscopeData(v: Any) {
    if (v is WeatherLayoutBinding) {
      v.emptyPrompt.visibility = View.GONE
      v.content.visibility = View.VISIBLE
      v.icon.setImageResource(personalViewModel.todayIconResource())
      v.name.text = personalViewModel.bannerFlow.value.title
      v.temperature.text = personalViewModel.bannerFlow.value.subtitle

      // The rating is set 500 ms later, using bannerFlow's value at that moment rather than at
      // bind time. Because the reset just set it to 0, the bar moves from 0 to the rating after
      // the delay.
      v.ratingBar.postDelayed({
        v.ratingBar.rating = personalViewModel.bannerFlow.value.rating.toFloat()
      }, 500)
    } else if (v is SecondaryLayoutBinding) {
      v.emptyPrompt.visibility = View.GONE
      v.content.visibility = View.VISIBLE
      v.icon.setImageResource(personalViewModel.todayIconResource())
      v.name.text = personalViewModel.bannerFlow.value.title
      v.temperature.text = personalViewModel.bannerFlow.value.subtitle

      v.ratingBar.postDelayed({
        v.ratingBar.rating = personalViewModel.bannerFlow.value.rating.toFloat()
      }, 500)
    }
  }

  /**
   * 天気データを表示します
   *
   * @param v 対象のビューバインディング
   * @param weather 天気データ
   */
  private fun bindWeatherData(v: Any, weather: DataWeatherSimple?) {
    // When weather is null, only visibility and listeners change; the title, icon and temperatures
    // keep their earlier text.
    if (v is TertiaryLayoutBinding) {
      v.content.visibility = View.VISIBLE
      // Reattaches the weather click listeners, which the error and close paths remove from the
      // root.
      setWeatherClickListeners(binding.includeWeather)
      v.errorText.visibility = View.GONE
      weather?.let {
        v.title.text = weather.info?.name?.toDisplayText() ?: ""
        // The icon URL is the Remote Config base, then "/", the weatherCode and ".png". A null
        // weatherCode is formatted as the text "null". Example: code "100" gives "<base>/100.png".
        val weatherIcon: String = Firebase.remoteConfig.getString("api_weather_img")
        GlideUtils().loadImage(
          requireContext(),
          String.format("$weatherIcon/%s.png", weather.detail?.today?.weatherCode),
          v.icon,
          250,
          120
        )
        // Each temperature string is passed through parseIntOrNull and back to text, for example
        // "23" shows "23". A null field or a null parse result shows "-".
        v.tempHigh.text =
          (weather.detail?.today?.highestTemperature?.let { s ->
            parseIntOrNull(
              s
            )
          })?.toString() ?: "-"
        v.tempLow.text =
          (weather.detail?.today?.lowestTemperature?.let { s ->
            parseIntOrNull(
              s
            )
          })?.toString() ?: "-"
        // rainyPercent gets a "%" suffix, for example 30 shows "30%"; null shows "-".
        v.rainChance.text = weather.detail?.today?.rainyPercent?.let { "$it%" } ?: "-"
      }
    } else if (v is WeatherFillLayoutBinding) {
      v.content.visibility = View.VISIBLE
      // Same binding as above for the fill variant, except that listeners are attached to
      // includeWeatherFill.
      setWeatherClickListeners(binding.includeWeatherFill)
      v.errorText.visibility = View.GONE
      weather?.let {
        v.title.text = weather.info?.name?.toDisplayText() ?: ""
        val weatherIcon: String = Firebase.remoteConfig.getString("api_weather_img")
        GlideUtils().loadImage(
          requireContext(),
          String.format("$weatherIcon/%s.png", weather.detail?.today?.weatherCode),
          v.icon,
          250,
          120
        )
        v.tempHigh.text =
          (weather.detail?.today?.highestTemperature?.let { s ->
            parseIntOrNull(
              s
            )
          })?.toString() ?: "-"
        v.tempLow.text =
          (weather.detail?.today?.lowestTemperature?.let { s ->
            parseIntOrNull(
              s
            )
          })?.toString() ?: "-"
        v.rainChance.text = weather.detail?.today?.rainyPercent?.let { "$it%" } ?: "-"
      }
    }
  }

  /**
   * 占いのクリックリスナーを設定します
   *
   * @param v 対象のビューバインディング
   */
  private fun setHoroscopeClickListeners(v: Any) {
    if (v is WeatherLayoutBinding) {
      v.root.setOnClickListener {
        // The browser opens only when urlKey is non-empty, and the tracking event is sent only in
        // that case. The key is substituted into a fixed URL template.
        if (personalViewModel.bannerFlow.value.urlKey.length > 0) {
          trackingViewModel.trackEvent(
            "占い"
          )
          requireActivity().openBrowser(
            String.format(
              "https://www.goo.ne.jp/uranai/%s.html",
              personalViewModel.bannerFlow.value.urlKey
            )
          )
        }
      }
      // Tapping the name navigates to nav_home_setting through the NavController found from the
      // clicked view.
      v.name.setOnClickListener {
        it.findNavController().navigate(R.id.nav_home_setting)
      }
      // The close tap is tracked before confirmation. Only a confirmed dialog hides the content,
      // shows the empty prompt and removes the root listener, which stays removed until the
      // listeners are set again.
      v.closeButton.setOnClickListener {
        trackingViewModel.trackEvent("占い_非表示")
        showConfirmDialog(
          childFragmentManager, getString(R.string.title_close_horoscope),

          {
            v.emptyPrompt.visibility = View.VISIBLE
            v.content.visibility = View.GONE
            v.root.setOnClickListener(null)
          })
      }
    } else if (v is SecondaryLayoutBinding) {
      v.root.setOnClickListener {
        // Same rules as the normal variant: the event is tracked and the browser opened only when
        // urlKey is non-empty.
        if (personalViewModel.bannerFlow.value.urlKey.length > 0) {
          trackingViewModel.trackEvent(
            "占い"
          )
          requireActivity().openBrowser(
            String.format(
              "https://www.goo.ne.jp/uranai/%s.html",
              personalViewModel.bannerFlow.value.urlKey
            )
          )
        }
      }
      v.name.setOnClickListener {
        it.findNavController().navigate(R.id.nav_home_setting)
      }
      // As in the normal variant, only a confirmed dialog hides this card and removes its root
      // click.
      v.closeButton.setOnClickListener {
        trackingViewModel.trackEvent("占い_非表示")
        showConfirmDialog(
          childFragmentManager, getString(R.string.title_close_horoscope),

          {
            v.emptyPrompt.visibility = View.VISIBLE
            v.content.visibility = View.GONE
            v.root.setOnClickListener(null)
          })
      }
    }
  }

  /**
   * 天気のクリックリスナーを設定します
   *
   * @param v 対象のビューバインディング
   */
  private fun setWeatherClickListeners(v: Any) {
    if (v is TertiaryLayoutBinding) {
      v.root.setOnClickListener {
        // The browser opens only when the cached weather response has an info url, and the event
        // is tracked only then. The Remote Config "param_weather" string is appended to that url
        // as is.
        personalViewModel.weather?.data?.info?.url?.let { url ->
          trackingViewModel.trackEvent("天気")
          requireActivity().openBrowser(
            String.format("%s%s", url, Firebase.remoteConfig.getString("param_weather"))
          )
        }
      }
      // Tapping the title goes to nav_home_setting, the same destination as the horoscope name.
      v.title.setOnClickListener {
        it.findNavController().navigate(R.id.nav_home_setting)
      }
      // On confirmation, both the content and the error text are hidden, leaving the card blank.
      // Unlike the horoscope card, no empty prompt is shown.
      v.closeButton.setOnClickListener {
        trackingViewModel.trackEvent("天気_非表示")
        showConfirmDialog(
          childFragmentManager, getString(R.string.title_close_weather)
        ) {
          v.content.visibility = View.GONE
          v.errorText.visibility = View.GONE
          v.root.setOnClickListener(null)
        }
      }
    } else if (v is WeatherFillLayoutBinding) {
      v.root.setOnClickListener {
        // Same url rule as the normal variant; with no url, a tap does nothing.
        personalViewModel.weather?.data?.info?.url?.let { url ->
          trackingViewModel.trackEvent("天気")
          requireActivity().openBrowser(
            String.format("%s%s", url, Firebase.remoteConfig.getString("param_weather"))
          )
        }
      }
      v.title.setOnClickListener {
        it.findNavController().navigate(R.id.nav_home_setting)
      }
      // Same tracked close and confirmation as the normal variant, clearing this card's content,
      // error text and root click.
      v.closeButton.setOnClickListener {
        trackingViewModel.trackEvent("天気_非表示")
        showConfirmDialog(
          childFragmentManager,
          getString(R.string.title_close_weather)
        ) {
          v.content.visibility = View.GONE
          v.errorText.visibility = View.GONE
          v.root.setOnClickListener(null)
        }
      }
    }
  }

  /**
   * 占いの空表示を出します
   *
   * @param v 対象のビューバインディング
   */
  private fun showHoroscopeEmpty(v: Any) {
    // Clearing the root listener keeps taps on the empty card from opening the browser until the
    // listeners are reattached.
    if (v is WeatherLayoutBinding) {
      v.emptyPrompt.visibility = View.VISIBLE
      v.content.visibility = View.GONE
      v.root.setOnClickListener(null)
    } else if (v is SecondaryLayoutBinding) {
      v.emptyPrompt.visibility = View.VISIBLE
      v.content.visibility = View.GONE
      v.root.setOnClickListener(null)
    }
  }

  /**
   * 占い 設定プロンプト
   *
   * @param v 対象のビューバインディング
   */
  private fun showHoroscopeSettingsPrompt(v: Any) {
    if (v is WeatherLayoutBinding) {
      v.name.text = stringOf(R.string.horoscope_settings)
      // Styles the card as a setup call: a 14dp blue title, the setting icon, gray labels, a " - "
      // value and a zero rating. resetHoroscopeView reverts every one of these except the text.
      v.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenPx(R.dimen._14dp).toFloat())
      v.name.setTextColor(colorOf(R.color.fountain_blue))
      v.icon.setImageResource(R.drawable.pers_weather_horoscope_setting_icon)
      v.label.setTextColor(colorOf(R.color.dusty_gray))
      v.temperature.setTextColor(colorOf(R.color.dusty_gray))
      v.temperature.text = " - "
      v.status.setTextColor(colorOf(R.color.dusty_gray))
      v.ratingBar.rating = 0f
      v.emptyPrompt.visibility = View.GONE
      v.content.visibility = View.VISIBLE
    } else if (v is SecondaryLayoutBinding) {
      v.name.text = stringOf(R.string.horoscope_settings)
      v.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenPx(R.dimen._14dp).toFloat())
      v.name.setTextColor(colorOf(R.color.fountain_blue))
      v.icon.setImageResource(R.drawable.pers_weather_horoscope_setting_icon)
      v.label.setTextColor(colorOf(R.color.dusty_gray))
      v.status.setTextColor(colorOf(R.color.dusty_gray))
      v.temperature.setTextColor(colorOf(R.color.dusty_gray))
      v.temperature.text = " - "
      v.extraLabel.setTextColor(colorOf(R.color.dusty_gray))
      v.ratingBar.rating = 0f
      v.emptyPrompt.visibility = View.GONE
      v.content.visibility = View.VISIBLE
    }
  }

  /**
   * 天気 設定プロンプト
   *
   * @param v 対象のビューバインディング
   */
  private fun showWeatherSettingsPrompt(v: Any) {
    if (v is TertiaryLayoutBinding) {
      v.title.text = stringOf(R.string.weather_settings)
      // Styles the weather card as a setup prompt with gray "-" placeholders, a "/" unitHigh and
      // an empty unitLow. resetWeatherView restores the units and colours.
      v.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenPx(R.dimen._14dp).toFloat())
      v.title.setTextColor(colorOf(R.color.fountain_blue))
      v.icon.setImageResource(R.drawable.pers_weather_fill_setting_cloud)
      v.todayLabel.setTextColor(colorOf(R.color.dusty_gray))
      v.tempHigh.setTextColor(colorOf(R.color.dusty_gray))
      v.tempHigh.setPadding(0, 0, 0, 0)
      v.tempLow.setTextColor(colorOf(R.color.dusty_gray))
      v.rainChance.setTextColor(colorOf(R.color.dusty_gray))
      v.rainChance.text = "-"
      v.tempLow.text = "-"
      v.tempHigh.text = "-"
      v.unitHigh.text = "/"
      v.unitHigh.setTextColor(colorOf(R.color.dusty_gray))
      v.unitLow.text = ""
      v.content.visibility = View.VISIBLE
      v.errorText.visibility = View.GONE
    } else if (v is WeatherFillLayoutBinding) {
      v.title.text = stringOf(R.string.weather_settings)
      v.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenPx(R.dimen._14dp).toFloat())
      v.title.setTextColor(colorOf(R.color.fountain_blue))
      v.icon.setImageResource(R.drawable.pers_weather_fill_setting_cloud)
      v.todayLabel.setTextColor(colorOf(R.color.dusty_gray))
      // Unlike the normal variant, the fill variant also sets todayLabel's text here.
      v.todayLabel.text = stringOf(R.string.today)
      v.tempHigh.setTextColor(colorOf(R.color.dusty_gray))
      // It also shifts tempHigh by 16dp and dayIndicator by 34dp/14dp; resetWeatherView undoes
      // both paddings.
      v.tempHigh.setPadding(dimenPx(R.dimen._16dp), 0, 0, 0)
      v.tempLow.setTextColor(colorOf(R.color.dusty_gray))
      v.rainChance.setTextColor(colorOf(R.color.dusty_gray))
      v.dayIndicator.setTextColor(colorOf(R.color.dusty_gray))
      v.dayIndicator.setPadding(dimenPx(R.dimen._34dp), 0, dimenPx(R.dimen._14dp), 0)
      v.tempLow.text = " - "
      v.tempHigh.text = " - "
      v.rainChance.text = " - "
      v.unitHigh.text = "/"
      v.unitHigh.setTextColor(colorOf(R.color.dusty_gray))
      v.unitLow.text = ""
      v.content.visibility = View.VISIBLE
      v.errorText.visibility = View.GONE
    }
  }

  /**
   * 天気APIの応答コードに応じて表示を切り替えます
   *
   * @param response 天気APIの応答
   */
  private fun bindWeatherResponse(response: WeatherSimpleResponse?) {
    // A null response does nothing. Code "0001" binds data, "0002" shows the code in both cards
    // plus a dialog, and any other code shows the code text alone. Only includeWeather goes
    // through showWeatherApiError, so one response opens at most one dialog.
    response?.let {
      val data = response.data
      when (response.code) {
        "0001" -> {
          bindWeatherData(binding.includeWeather, data)
          bindWeatherData(binding.includeWeatherFill, data)
        }
        "0002" -> {
          showWeatherApiError(binding.includeWeather, response)
          showWeatherError(binding.includeWeatherFill, response)
        }
        else -> {
          showWeatherError(binding.includeWeather, response)
          showWeatherError(binding.includeWeatherFill, response)
        }
      }
    }
  }

  /**
   * 天気APIエラー（0002）を表示し、エラーダイアログを出します
   *
   * @param v 対象のビューバインディング
   * @param response 天気APIの応答
   */
  private fun showWeatherApiError(v: Any, response: WeatherSimpleResponse) {
    // Shows the same error view as showWeatherError, plus a message dialog built from the fixed
    // 0002 title and message resources.
    if (v is TertiaryLayoutBinding) {
      v.content.visibility = View.GONE
      v.root.setOnClickListener(null)
      v.errorText.visibility = View.VISIBLE
      v.errorText.text =
        String.format(requireContext().getString(R.string.weather_api_error), response.code)
      showMessageDialog(
        requireActivity(),
        getString(R.string.title_error_0002),
        getString(R.string.msg_error_0002)
      )
    } else if (v is WeatherFillLayoutBinding) {
      v.content.visibility = View.GONE
      v.root.setOnClickListener(null)
      v.errorText.visibility = View.VISIBLE
      v.errorText.text =
        String.format(requireContext().getString(R.string.weather_api_error), response.code)
      showMessageDialog(
        requireActivity(),
        getString(R.string.title_error_0002),
        getString(R.string.msg_error_0002)
      )
    }
  }

  /**
   * 天気APIエラーを表示します
   *
   * @param v 対象のビューバインディング
   * @param response 天気APIの応答
   */
  private fun showWeatherError(v: Any, response: WeatherSimpleResponse) {
    // Hides the content and removes the root click, so a failed response cannot open the browser.
    // It then formats response.code into the weather_api_error text.
    if (v is TertiaryLayoutBinding) {
      v.content.visibility = View.GONE
      v.root.setOnClickListener(null)
      v.errorText.visibility = View.VISIBLE
      v.errorText.text =
        String.format(requireContext().getString(R.string.weather_api_error), response.code)
    } else if (v is WeatherFillLayoutBinding) {
      v.content.visibility = View.GONE
      v.root.setOnClickListener(null)
      v.errorText.visibility = View.VISIBLE
      v.errorText.text =
        String.format(requireContext().getString(R.string.weather_api_error), response.code)
    }
  }

  /**
   * 天気エラーメッセージを表示します。
   *
   * @param v 対象のビューバインディングオブジェクト。[TertiaryLayoutBinding] または [WeatherFillLayoutBinding] のいずれかです。
   */
  private fun showWeatherErrorMessage(v: Any) {
    // Used when there is no response to read a code from, either a flow error or a cached error
    // state. It shows the fixed weather_api_error_1 text instead.
    if (v is TertiaryLayoutBinding) {
      v.content.visibility = View.GONE
      v.root.setOnClickListener(null)
      v.errorText.visibility = View.VISIBLE
      v.errorText.text = stringOf(R.string.weather_api_error_1)
    } else if (v is WeatherFillLayoutBinding) {
      v.content.visibility = View.GONE
      v.root.setOnClickListener(null)
      v.errorText.visibility = View.VISIBLE
      v.errorText.text = stringOf(R.string.weather_api_error_1)
    }
  }
}
