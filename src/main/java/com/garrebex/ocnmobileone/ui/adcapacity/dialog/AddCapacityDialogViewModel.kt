/*
 * Drives a dialog that requests added data capacity. It builds the request from the loaded
 * capacityResponse, the chosen option and the contract's type flag, then sends the outcome to
 * callbacks supplied by the caller. loadContractTerms should finish before submitCapacity so that
 * typeFlag reflects the contract, and capacityResponse must be set first. submitCapacity records
 * which error occurred in flags and errorMessage, and getErrorText later reads those flags to
 * choose a remote-config message. uiState carries loading and result states to the view.
 */
package com.garrebex.ocnmobileone.ui.adcapacity.dialog

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.ApiResult
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.data.source.remote.api.response.CapacityResponse
import com.garrebex.ocnmobileone.ui.main.home.HomeUiState
import com.garrebex.ocnmobileone.utils.ErrorInfo
import com.garrebex.ocnmobileone.utils.extensions.ActivityExtensions
import com.garrebex.ocnmobileone.utils.views.calendarview.CalendarDateUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import constants.ApiName
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AddCapacityDialogViewModel @Inject constructor(private val userRepository: UserRepository) :
    ViewModel() {
    /**
     * Set to loading when a submission starts, then replaced by a state or error value once the
     * repository returns.
     */
    val uiState = MutableLiveData<HomeUiState>()

    var capacityResponse = MutableLiveData<CapacityResponse>()
    var selectedOption = MutableLiveData("")
    var expandedState = MutableLiveData(false)
    /**
     * Filled by loadContractTerms and mapped to the request's type code by getTypeCode.
     */
    var typeFlag = false
    /**
     * These flags are only ever set to true, so once set they stay set for the life of this view
     * model.
     */
    var hasError = false
    var isChangeError = false
    var isOverError = false
    var contractNumber: String = ""
    var termText: String = ""
    /**
     * Sent unchanged as the last argument of every addCapacity request.
     */
    val fixedCode = "02"
    var errorMessage = ""
    fun onCloseClick(view: View) {
        Navigation.findNavController(view).navigateUp()
    }

    fun onToggleExpand(view: View) {
        // A missing value counts as expanded, so the first toggle from null collapses the view.
        val currentState = expandedState.value ?: true
        expandedState.value = !currentState
    }

    fun submitCapacity(
        trackEventRequest: () -> Unit,
        trackEventResponse: (CapacityResponse) -> Unit,
        showScreenSorry: () -> Unit,
        showScreenThankyou: () -> Unit
    ) {
        viewModelScope.launch {
            uiState.value = HomeUiState(isLoading = true)
            trackEventRequest.invoke()
            // getTargetMonth throws if capacityResponse has no value, so this call needs the
            // capacity data to be loaded first.
            val response = userRepository.addCapacity(
                getTargetMonth(),
                getTypeCode(),
                selectedOption.value!!,
                fixedCode
            )
            uiState.value = when (response) {
                is ApiResult.Success -> {
                    trackEventResponse(response.data)
                    val msgId = response.data.commonHeader?.msgId
                    // Saves the server's processing time when procDt parses; a parse failure is
                    // swallowed and leaves the saved server time unchanged.
                    try {
                        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        formatter.timeZone = TimeZone.getTimeZone("UTC")
                        val date = formatter.parse(response.data.commonHeader?.procDt)
                        OcnMobileOneApplication.getInstance()?.saveServerTime(date.time)
                    } catch (e: Exception) {

                    }
                    // M2035 marks the over-limit case and M8011 the change case; both show the
                    // sorry screen with a tagged code such as "(<api name>_M2035)".
                    if (msgId == "M2035") {
                        isOverError = true
                        errorMessage = String.format(
                            "(%s_%s)",
                            ApiName.OA008.nameValue,
                            msgId
                        )
                        showScreenSorry.invoke()
                    } else if (msgId == "M8011") {
                        isChangeError = true
                        errorMessage = String.format(
                            "(%s_%s)",
                            ApiName.OA008.nameValue,
                            msgId
                        )
                        showScreenSorry.invoke()
                    } else {
                        showScreenThankyou.invoke()
                    }
                    // A handled result, including the sorry screens, reports state = true rather
                    // than an error state.
                    HomeUiState(state = true)
                }
                is ApiResult.Error2 -> {
                    // The error body must be a CapacityResponse, or this cast throws before
                    // tracking runs.
                    val resource = response.errorResponse as CapacityResponse
                    trackEventResponse(resource)
                    val msgId = response.msgId
                    if (msgId == "M2035") {
                        isOverError = true
                        errorMessage = String.format(
                            "(%s_%s)",
                            ApiName.OA008.nameValue,
                            msgId
                        )
                        showScreenSorry.invoke()
                    } else if (msgId == "M8011") {
                        isChangeError = true
                        errorMessage = String.format(
                            "(%s_%s)",
                            ApiName.OA008.nameValue,
                            msgId
                        )
                        showScreenSorry.invoke()
                    } else {
                        // Any other message id sets the generic hasError flag, so getErrorText
                        // falls back to the plain sorry text.
                        hasError = true
                        errorMessage = String.format(
                            "(%s_%s)",
                            ApiName.OA008.nameValue,
                            msgId
                        )
                        showScreenSorry.invoke()
                    }
                    HomeUiState(state = true)
                }
                is ApiResult.Error -> {
                    HomeUiState(hasError = ErrorInfo(response.message))
                }
                else -> {
                    // Any other result type gets the generic network failure message, or an empty
                    // string when there is no application instance.
                    val message = OcnMobileOneApplication.getInstance()?.getString(
                        R.string.error_no_network_or_timeout_or_connect_fail_or_ssl_or_airplane
                    ) ?: ""
                    HomeUiState(hasError = ErrorInfo(message))
                }
            }
        }
    }

    fun getTypeCode(): String{
        return if (typeFlag) "001" else "002"
    }

    /**
     * The month comes from the server's procDt, not the device clock. The parse reads UTC, but the
     * output uses the device's default time zone, so a time late on a month's last UTC day can
     * yield the next month on a device east of UTC.
     */
    fun getTargetMonth(): String {
        val capacityData = capacityResponse.value!!
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val date = formatter.parse(capacityData.commonHeader?.procDt)
        val format = SimpleDateFormat("yyyyMM", Locale.JAPAN)
        return format.format(date)
    }

    fun getMoreTimesText(): String {
        // Returns an empty string until capacity data has been loaded.
        capacityResponse.value?.let {
            return String.format(
                ActivityExtensions.getResourceString(R.string.dialog_capacity_more_times), it.moreTimes
            )
        }
        return ""
    }

    fun getErrorText(): String {
        // The over-limit flag outranks the change flag when both are set.
        val textKey = if (isOverError) {
            "error_oa_sorry_addover"
        } else if (isChangeError) {
            "error_oa_sorry_addchange"
        } else {
            "error_oa_sorry"
        }

        // Any missing link returns an empty string: no application instance, no remote configs, or
        // no entry for the key.
        OcnMobileOneApplication.getInstance()?.let { ocnOneApp ->
            ocnOneApp.getErrorMsgRemoteConfigs()?.let {
                CalendarDateUtils.findErrorMsgConfig(it, textKey)?.let { getText ->
                    return getText.text ?: ""
                }
            }
        }
        return ""
    }

    fun loadContractTerms() {
        viewModelScope.launch {
            // Each field triggers its own getContractInfo call; a null result gives typeFlag false
            // and an empty contract number.
            typeFlag = userRepository.getContractInfo()?.typeFlag ?: false
            contractNumber = userRepository.getContractInfo()?.contractNumber ?: ""
            termText = Firebase.remoteConfig.getString("text_addcapacity_term")
        }
    }
}
