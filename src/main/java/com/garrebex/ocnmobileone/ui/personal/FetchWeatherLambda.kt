/*
 * Refreshes the weather banner held by PersonalViewModel. It reads connectivity once and, when
 * offline, publishes an error banner and stops. Otherwise it optionally publishes a loading
 * banner, then fetches weather for the model's updateLabel and publishes either a success or an
 * error state. Each state is written to model.bannerState before it is emitted on bannerUiState,
 * so both hold the same latest value.
 */
package com.garrebex.ocnmobileone.ui.personal

import android.content.Context
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.ApiResult
import com.garrebex.ocnmobileone.fcm.analytics.AnalyticsTracker
import com.garrebex.ocnmobileone.utils.toMessage
import kotlinx.coroutines.flow.first

class FetchWeatherLambda(
    private val model: PersonalViewModel,
    private val showLoading: Boolean,
    private val context: Context
) {
    suspend fun invoke() {
        timber.log.Timber.d("jiscode ===> ${model.updateLabel} call api")
        // first() takes only the current connectivity value, so this call does not keep collecting
        // the flow.
        val isNetwork = model.connectionRepository.isConnected().first()
        if (!isNetwork) {
            AnalyticsTracker.logNetworkError()
            // 無信号/無応答
            val msg =
                context.getString(R.string.error_no_network_or_timeout_or_connect_fail_or_ssl_or_airplane)
            val noNetworkState = BannerUiState(error = msg)
            model.bannerState = noNetworkState
            model.bannerUiState.emit(noNetworkState)
            return
        }
        // This is reached only when connected, so an offline run never shows the loading state.
        if (showLoading) {
            val loadingState = BannerUiState(isLoading = true)
            model.bannerState = loadingState
            model.bannerUiState.emit(loadingState)
        }

        when (val result = model.repository.fetchWeather(model.updateLabel)) {
            is ApiResult.Success -> {
                model.weather = result.data
                val successState =
                    BannerUiState(weatherData = result.data)
                model.bannerState = successState
                model.bannerUiState.emit(successState)
            }

            else -> {
                val errorState =
                    BannerUiState(error = result.toMessage())
                model.bannerState = errorState
                model.bannerUiState
                    .emit(errorState)
            }
        }
    }
}
