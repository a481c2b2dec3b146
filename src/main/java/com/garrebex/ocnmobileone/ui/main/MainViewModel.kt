/*
 * Backs the main screen. Each public action launches a coroutine in viewModelScope, reads or
 * fetches through UserRepository, and emits a state object to a private MutableSharedFlow that the
 * UI sees read-only. Network fetches emit a loading state first, then either success or a mapped
 * error message. checkBeginningDialogs runs six suspend checks and sends their answers together as
 * one MainBeginningDialogResult. The mark methods store what the matching check reads next time,
 * keyed by a yyyyMM month for the monthly checks.
 */
package com.garrebex.ocnmobileone.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.Result
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.data.source.local.entities.LineInfo
import com.garrebex.ocnmobileone.data.source.remote.api.response.LoginResponse
import com.garrebex.ocnmobileone.ui.main.home.ads.AdResultView
import com.garrebex.ocnmobileone.ui.main.home.ads.AdsResult
import com.garrebex.ocnmobileone.utils.extensions.getYearMonth
import com.garrebex.ocnmobileone.utils.mapServerErrorMessage
import java.util.Calendar
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.garrebex.ocnmobileone.ui.main.support.SupportState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    val repository: UserRepository
) : ViewModel() {

    /**
     * Whether the support features can be used, as the support toggle last set it.
     */
    val supportFlow = MutableSharedFlow<SupportState>()

    /**
     * Every flow here uses default settings, so nothing is replayed: a collector that subscribes
     * after an emit never sees that value.
     */
    private val _userInfoResult = MutableSharedFlow<LoginResponse>()
    val userInfoResult: SharedFlow<LoginResponse> = _userInfoResult

    private val _mainResult = MutableSharedFlow<MainResult>()
    val mainResult: SharedFlow<MainResult> = _mainResult

    private val _selectedLineInfo = MutableSharedFlow<LineInfo>()
    val selectedLineInfo: SharedFlow<LineInfo> = _selectedLineInfo

    private val _dPointResult = MutableSharedFlow<DPointResult>()
    val dPointResult: SharedFlow<DPointResult> = _dPointResult

    private val _mainDialogResult = MutableSharedFlow<MainBeginningDialogResult>()
    val mainBeginningDialogResult: SharedFlow<MainBeginningDialogResult> = _mainDialogResult

    private val _noticeResult = MutableSharedFlow<NoticeResult>()
    val noticeResult: SharedFlow<NoticeResult> = _noticeResult

    private val _adsResult = MutableSharedFlow<AdsResult>()
    val adsResult: SharedFlow<AdsResult> = _adsResult

    /**
     * The account's contracts as of the last getUseInfo, the one of the user info chosen.
     */
    var contracts: List<ContractSelection> = emptyList()
        /**
         * Assigned only in getUseInfo, so it stays empty until that coroutine has read user info.
         */
        private set

    fun getSelectedLine() {
        viewModelScope.launch {
            // Each call emits exactly one value, whatever the repository returns at that moment.
            _selectedLineInfo.emit(repository.getSelectedLineInfo())
        }
    }

    /**
     * Returns the stored login data directly without emitting anything, for callers that need the
     * value inline.
     */
    suspend fun fetchLoginResponse(): LoginResponse? = repository.getUserInfo()

    /**
     * True when the login data holds contracts other than the one shown, so the account can
     * switch to one of them.
     */
    suspend fun hasTargetCategory(): Boolean {
        val loginResponse = repository.getUserInfo() ?: return false
        val contracts = loginResponse.contractInfoList?.contractInfo.orEmpty()
        // An empty contract list gives false. If the selected contract or its nBan is null, any
        // contract whose nBan is non-null counts as another one.
        return contracts.any { it.nBan != loginResponse.selectedContractInfo?.nBan }
    }

    /**
     * Whether the app reached the server: each finished home data fetch gives true on success
     * and false on an error.
     */
    fun getOnlineState(): LiveData<Boolean> =
        mainResult.filter { !it.loading }.map { it.error == null }.asLiveData()

    fun getUseInfo() {
        viewModelScope.launch {
            // When no user info is stored, both contracts and userInfoResult keep their previous
            // values.
            val userInfo = repository.getUserInfo() ?: return@launch
            // listOfNotNull keeps at most the single contractInfo entry, built with true as the
            // second argument, and gives an empty list when contractInfo is null.
            contracts = listOfNotNull(userInfo.contractInfo).map { ContractSelection(it, true) }
            _userInfoResult.emit(userInfo)
        }
    }

    fun fetchData() {
        viewModelScope.launch {
            // Loading goes out before the suspend fetch so the UI can show progress;
            // getOnlineState filters it out.
            _mainResult.emit(MainResult(loading = true))
            when (val result = repository.fetchHomeData()) {
                is Result.Success -> {
                    _mainResult.emit(MainResult(success = MainUserView(result.data)))
                }
                else -> {
                    _mainResult.emit(
                        MainResult(error = mapServerErrorMessage(result))
                    )
                }
            }
        }
    }

    fun fetchNoticeMessage(messageNo: String) {
        viewModelScope.launch {
            _noticeResult.emit(NoticeResult(loading = true))
            when (val result = repository.fetchNoticeMessage(messageNo)) {
                is Result.Success -> {
                    // Only the message whose no equals messageNo is used. If messages is null or
                    // none matches, nothing follows the loading state.
                    val noticeMessage = result.data.messages?.firstOrNull { it.no == messageNo }
                    noticeMessage?.let {
                        _noticeResult.emit(NoticeResult(success = it))
                    }
                }
                else -> {
                    _noticeResult.emit(
                        NoticeResult(error = mapServerErrorMessage(result))
                    )
                }
            }
        }
    }

    fun getAds(ignoreCache: Boolean) {
        viewModelScope.launch {
            // A cached ad is shown at once. With ignoreCache false the coroutine stops here; with
            // true it goes on to refresh from the server. Without a cache it always fetches.
            repository.getCachedAdvertise()?.let {
                _adsResult.emit(AdsResult(success = AdResultView(it)))

                if (!ignoreCache) {
                    return@launch
                }
            }

            _adsResult.emit(AdsResult(loading = true))
            when (val result = repository.saveAdvertise()) {
                is Result.Success -> {
                    _adsResult.emit(AdsResult(success = AdResultView(result.data)))
                }
                else -> {
                    _adsResult.emit(AdsResult(error = mapServerErrorMessage(result)))
                }
            }
        }
    }

    // function for checking all beginning dialogs
    fun checkBeginningDialogs() {
        viewModelScope.launch {
            // The checks run one after another in this order. The arguments below are positional,
            // so they must stay in the order of MainBeginningDialogResult's parameters.
            val firstTimeDialogD = checkShowFirstTimeDPointDialog()
            val introductionDialog = checkShowIntroductionNewCourseDialog()
            val apnDialog = checkShowAPNDialog()
            val lowSpeedDialog = checkShowRunOutLowSpeedData()
            val firstTimeMaintenance = checkShowFirstTimeSubscribeMaintenance()
            val suggestBuyDataDialog= checkShowSuggestBuyData()

            _mainDialogResult.emit(
                MainBeginningDialogResult(firstTimeDialogD,
                    introductionDialog,
                    apnDialog,
                    lowSpeedDialog,
                    firstTimeMaintenance,
                    suggestBuyDataDialog)
            )
        }
    }

    fun checkShowDPointDialog() {
        viewModelScope.launch {
            // The stored do-not-show flag is passed through unchanged; DPointResult carries it to
            // the UI.
            val showedDPointDialog = repository.getDoNotShowDPointDialog()
            _dPointResult.emit(DPointResult(showedDPointDialog))
        }
    }

    // if user don't show the run out low speed dialog
    private suspend fun checkShowRunOutLowSpeedData(): Boolean {
        // Shows only when the will-show flag is set and the do-not-show flag is not; will=true
        // with doNot=false gives true, and any other combination gives false.
        if (repository.getWillShowRunOutLowSpeedDataDialog().not()) {
            return false
        } else if (repository.getDoNotShowRunOutLowSpeedDataDialog()) {
            return false
        }

        return true
    }

    // if user don't show the APN dialog
    private suspend fun checkShowAPNDialog(): Boolean {
        // Same two-flag rule as the low-speed check, using the APN switch flags.
        if (repository.getWillShowAPNSwitchDialog().not()) {
            return false
        } else if (repository.getDoNotShowAPNSwitchDialog()) {
            return false
        }

        return true
    }

    // should show if first time and the user's contract is an OCN one
    private suspend fun checkShowFirstTimeDPointDialog(): Boolean {
        // Missing user info or a missing contract counts as not OCN, so the check returns false.
        val userInfo = repository.getUserInfo()?.contractInfo
        val isOCNCustomer = userInfo?.isOCN() == true
        if (!isOCNCustomer) return false
        return !repository.getShowedFirstTimeDPointDialog()
    }

    // only show once in one month
    private suspend fun checkShowIntroductionNewCourseDialog(): Boolean? {
        // Null means no decision. The early exits all return null; true or false comes only from
        // the data checks further down.
        val userInfo = repository.getUserInfo()?.contractInfo ?: return null
        if (!userInfo.isOCNMonthlyPlan()) return null
        // Before day 25 of the month the check stops with null, so the dialog is considered only
        // from day 25 onward.
        if (Calendar.getInstance()
                .get(Calendar.DAY_OF_MONTH) < BEGIN_DAY_OF_MONTH_TO_SHOW_INTRODUCTION_NEW_COURSE
        ) {
            return null
        }

        // The key holds only year and month, so a mark made with
        // markShowedIntroductionNewCourseDialog blocks the dialog until the month changes.
        val yearMonth = Calendar.getInstance().getYearMonth("yyyyMM")
        if (repository.hasShowedIntroductionNewCourse(yearMonth)) {
            return null
        }

        // User info is read a second time here, for the course info.
        val courseInfo =
            repository.getUserInfo()?.contractInfo?.courseInfo ?: return null
        val dataInfo = repository.filterData() ?: return null
        val isCustomerPlanOnNewCourse = userInfo.isNewCourse()

        val remainingData = dataInfo.totalRemainData
        // Traced cases: no data left with a 3 GB course gives true, and with an 8 GB course falls
        // through to null. Data left, couponOnOff "0", not a new course, with a 20 GB course gives
        // false, and with 8 GB gives null.
        if (remainingData <= 0f) {
            val courseCapacity = courseInfo.capacityInGb()
            if (courseCapacity in 0.5..6.0) {
                return true
            }
        } else if (dataInfo.couponOnOff == "0" && !isCustomerPlanOnNewCourse) {
            val courseCapacity = courseInfo.capacityInGb()
            if (courseCapacity in 0.5..6.0 || courseCapacity in 10.0..30.0) {
                return false
            }
        }

        return null
    }

    private suspend fun checkShowFirstTimeSubscribeMaintenance(): Boolean {
        return !repository.getShowedFirstTimeSubscribeMaintenanceDialog()
    }

    private suspend fun checkShowSuggestBuyData(): Boolean {
        // A per-month opt-out: once chosen in a month, it suppresses the suggestion until the next
        // month.
        val yearMonth = Calendar.getInstance().getYearMonth("yyyyMM")

        if (repository.hasSelectedDoesNotShowSuggestBuyData(yearMonth)) {
            return false
        }

        val contractInfo = repository.getUserInfo()?.contractInfo ?: return false
        val courseInfo = contractInfo.courseInfo ?: return false

        val isCustomerPlanOnNewCourse = contractInfo.isNewCourse()
        val dataInfo = repository.filterData() ?: return false

        // Suggests buying only when no data is left. An old-course plan needs 3 to 30 GB and a
        // new-course plan needs 0.5 to 30 GB, so a 1 GB plan gives false on the old course and
        // true on the new one.
        if (dataInfo.totalRemainData <= 0f) {
            if (isCustomerPlanOnNewCourse.not()) {
                val courseCapacity = courseInfo.capacityInGb()
                if (courseCapacity in 3.0..30.0) {
                    return true
                }
            }

            if (isCustomerPlanOnNewCourse) {
                val courseCapacity = courseInfo.capacityInGb()
                if (courseCapacity in 0.5..30.0) {
                    return true
                }
            }
        }


        return false
    }

    fun markShowedFirstTimeDPointDialog() {
        viewModelScope.launch {
            // Fire-and-forget. checkShowFirstTimeDPointDialog returns false after this save
            // completes.
            repository.saveShowedFirstTimeDPointDialog()
        }
    }

    fun markShowedIntroductionNewCourseDialog() {
        viewModelScope.launch {
            // Saves the same yyyyMM key that checkShowIntroductionNewCourseDialog looks up.
            val yearMonth = Calendar.getInstance().getYearMonth("yyyyMM")
            repository.saveLastShowedIntroductionNewCourse(yearMonth)
        }
    }

    fun markShowedFirstTimeSubscribeMaintenanceDialog() {
        viewModelScope.launch {
            // After this save, checkShowFirstTimeSubscribeMaintenance returns false.
            repository.saveShowedFirstTimeSubscribeMaintenanceDialog()
        }
    }

    fun markLastSelectedDateDoesNotShowSuggestBuyData() {
        viewModelScope.launch {
            // Saves the month key that hasSelectedDoesNotShowSuggestBuyData checks in
            // checkShowSuggestBuyData.
            val yearMonth = Calendar.getInstance().getYearMonth("yyyyMM")
            repository.saveLastSelectedDateDoesNotShowSuggestBuyData(yearMonth)
        }
    }

    companion object {
        /**
         * Compared with Calendar.DAY_OF_MONTH, which counts from 1.
         */
        const val BEGIN_DAY_OF_MONTH_TO_SHOW_INTRODUCTION_NEW_COURSE = 25
    }
}
