package com.garrebex.ocnmobileone.ui.personal

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.ApiName
import com.garrebex.ocnmobileone.data.ApiResult
import com.garrebex.ocnmobileone.data.ConnectionRepository
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.data.source.local.entities.ChartItem
import com.garrebex.ocnmobileone.data.source.local.entities.PersonalSetting
import com.garrebex.ocnmobileone.data.source.remote.api.response.CalendarResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.CommonHeader
import com.garrebex.ocnmobileone.data.source.remote.api.response.MemberType
import com.garrebex.ocnmobileone.data.source.remote.api.response.NewsItem
import com.garrebex.ocnmobileone.data.source.remote.api.response.SettingsError
import com.garrebex.ocnmobileone.data.source.remote.api.response.WeatherSimpleResponse
import com.garrebex.ocnmobileone.fcm.analytics.AnalyticsTracker
import com.garrebex.ocnmobileone.utils.ErrorInfo
import com.garrebex.ocnmobileone.utils.toMessage
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.data.source.local.entities.LineInfo
import com.garrebex.ocnmobileone.ui.main.home.HomeUiState
import com.garrebex.ocnmobileone.utils.InAppMessageTarget
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The personal tab: the visit point card and its calendar (VP004), the weather of the chosen
 * region, today's fortune of the birth date's sign, the news articles and the remaining-capacity
 * card of each line. Settings are kept through [UserRepository]; remote data comes through its
 * services.
 */
@HiltViewModel
class PersonalViewModel @Inject constructor(
    internal val repository: UserRepository,
    internal val connectionRepository: ConnectionRepository,
) : ViewModel() {

    private var appContext: Context? = null

    /**
     * Whether the settings have been read once: until then no card shows its settings prompt.
     */
    private var settingsLoaded = false

    // ========== 生年月日 (占い) ==========
    /**
     * The birth date of the fortune, as "yyyy / MM / dd"; today until one is stored.
     */
    val jisCodeStateFlow = MutableStateFlow(todayString())

    // ========== 天気 ==========
    /**
     * The JIS code of the weather region; empty until a region is chosen.
     */
    var updateLabel: String = ""
    var weather: WeatherSimpleResponse? = null
    var bannerState = BannerUiState()
    internal val bannerUiState = MutableSharedFlow<BannerUiState>()
    fun bannerUiStateFlow(): SharedFlow<BannerUiState> = bannerUiState

    /**
     * The last weather state, read when the weather card is redrawn.
     */
    val accountState: BannerUiState get() = bannerState

    // ========== 占い ==========
    private val mutableBannerFlow = MutableStateFlow(HoroscopeBanner())
    val bannerFlow: StateFlow<HoroscopeBanner> = mutableBannerFlow
    var historyState = HoroscopeUiState()
        private set
    private val horoscopeState = MutableSharedFlow<HoroscopeUiState>()
    val uiStateFlow3: SharedFlow<HoroscopeUiState> = horoscopeState
    private val supportState = MutableSharedFlow<HoroscopeUiState>()
    fun supportStateFlow(): SharedFlow<HoroscopeUiState> = supportState

    // ========== ニュース ==========
    internal val contentState = MutableSharedFlow<PersonalEvent>()
    fun getUiStateFlow(): SharedFlow<PersonalEvent> = contentState
    fun getUiState2(): SharedFlow<PersonalEvent> = contentState

    /**
     * Whether the news articles are shown.
     */
    var isRefreshing = false
    private var readNewsIds: Set<String> = emptySet()

    // ========== 訪問ポイント ==========
    /**
     * The visit point calendar of this month as last read.
     */
    var noticeState = CalendarUiState()
        private set
    private val calendarState = MutableSharedFlow<CalendarUiState>()
    fun getPersonalStateFlow(): SharedFlow<CalendarUiState> = calendarState

    /**
     * The visit point card's status, and its changes.
     */
    var settingsState = PersonalDialogState()
        private set
    private val mutableSettingsState = MutableSharedFlow<PersonalDialogState>()
    fun getUserStateFlow(): SharedFlow<PersonalDialogState> = mutableSettingsState

    /**
     * True once this month's calendar has been read successfully.
     */
    var isReady = false
        private set
    private var calendarRefreshing = false
    private var needShowError = false
    private var lastCalendarMillis = 0L

    fun initWithContext(context: Context) {
        appContext = context.applicationContext
    }

    // ========== 設定 ==========
    private suspend fun updateSetting(change: PersonalSetting.() -> Unit) {
        val setting = repository.getPersonalSetting()
        setting.change()
        repository.savePersonalSetting(setting)
    }

    suspend fun loadMenuItems(): ArrayList<ChartItem> = ArrayList(repository.getPersonalSetting().chartItems)

    suspend fun saveItems(list: List<ChartItem>) {
        updateSetting { chartItems = list.toList() }
    }

    /**
     * Whether the news section is shown.
     */
    suspend fun hasPendingWeather(): Boolean? = repository.getNewsEnabled()

    /**
     * Whether the weather section is shown.
     */
    suspend fun checkLocationEnabled(): Boolean? = repository.getPersonalSetting().weatherEnabled != false

    /**
     * Whether the fortune section is shown.
     */
    suspend fun hasPendingPoints(): Boolean? = repository.getPersonalSetting().fortuneEnabled != false

    suspend fun setNewsEnabled(enabled: Boolean) {
        updateSetting { newsEnabled = enabled }
        isRefreshing = enabled
        contentState.emit(PersonalEvent(showArticles = enabled))
    }

    suspend fun setWeatherEnabled(enabled: Boolean) {
        updateSetting { weatherEnabled = enabled }
    }

    suspend fun setFortuneEnabled(enabled: Boolean) {
        updateSetting { fortuneEnabled = enabled }
    }

    suspend fun hasHoroscopeSetting(): Boolean? =
        repository.getPersonalSetting().let { it.fortuneEnabled != false && it.birthDate != null }

    suspend fun hasWeatherSetting(): Boolean? =
        repository.getPersonalSetting().let { it.weatherEnabled != false && !it.jisCode.isNullOrEmpty() }

    fun isSetupComplete(): Boolean = settingsLoaded

    /**
     * True when a region is set, so the weather card shows the weather read for it.
     */
    fun isWeatherCacheStale(): Boolean = updateLabel.isNotEmpty()

    /**
     * True when a birth date is set, so the fortune card shows the fortune read for it.
     */
    fun isPointCacheStale(): Boolean = historyState.data != null || historyState.error != null

    /**
     * The region chosen in the region sheet: kept, and its weather read.
     */
    fun setJisCode(jisCode: String) {
        updateLabel = jisCode
        viewModelScope.launch { updateSetting { this.jisCode = jisCode } }
    }

    /**
     * The weather region's JIS code and the fortune's birth date, as set now.
     */
    fun getItems(): Pair<String, String> = Pair(updateLabel, jisCodeStateFlow.value)

    /**
     * Shows this birth date in the date picker.
     */
    fun setBirthDate(date: String) {
        jisCodeStateFlow.value = formatDate(date)
    }

    /**
     * The birth date chosen in the date picker: kept, and its fortune read.
     */
    fun loadByDate(date: String) {
        jisCodeStateFlow.value = date
        viewModelScope.launch {
            updateSetting { birthDate = date }
            loadHoroscope()
        }
    }

    /**
     * Reads the settings, then the weather, the fortune and the news. refreshCache false keeps
     * what is already shown when the settings have been read before.
     */
    suspend fun fetchPersonalInfo(refreshCache: Boolean = true) {
        if (!refreshCache && settingsLoaded) return
        val setting = repository.getPersonalSetting()
        updateLabel = setting.jisCode.orEmpty()
        setting.birthDate?.let { jisCodeStateFlow.value = it }
        readNewsIds = setting.readNewsIds.toSet()
        isRefreshing = setting.newsEnabled != false
        settingsLoaded = true
        if (setting.weatherEnabled != false && updateLabel.isNotEmpty()) loadWeather(true)
        if (setting.fortuneEnabled != false && setting.birthDate != null) loadHoroscope()
        contentState.emit(PersonalEvent(showArticles = isRefreshing))
    }

    /**
     * Reads the weather again (after the region changed, or a pull to refresh).
     */
    fun refresh(context: Context? = null) {
        context?.let { initWithContext(it) }
        viewModelScope.launch {
            if (updateLabel.isNotEmpty()) loadWeather(true)
            if (repository.getBirthDate() != null) loadHoroscope()
        }
    }

    private suspend fun loadWeather(showLoading: Boolean) {
        val context = appContext ?: return
        FetchWeatherLambda(this, showLoading, context).invoke()
    }

    // ========== 占い ==========
    /**
     * Reads today's fortune and shows the one of the birth date's sign.
     */
    private suspend fun loadHoroscope() {
        val birthDate = repository.getBirthDate() ?: return
        val signKey = signKeyOf(birthDate) ?: return
        if (!connectionRepository.isConnected().first()) {
            AnalyticsTracker.logNetworkError()
            historyState = HoroscopeUiState(error = R.string.error_no_network_or_timeout_or_connect_fail_or_ssl_or_airplane)
            supportState.emit(historyState)
            return
        }
        horoscopeState.emit(HoroscopeUiState(isLoading = true))
        historyState = when (val result = repository.fetchHoroscope()) {
            is ApiResult.Success -> {
                val sign = result.data.signs?.firstOrNull { it.key == signKey }
                if (sign == null) {
                    HoroscopeUiState(error = R.string.msg_failed_to_get_horoscope)
                } else {
                    val banner = HoroscopeBanner(
                        title = sign.name.orEmpty(),
                        subtitle = sign.message.orEmpty(),
                        rating = sign.rating,
                        urlKey = signKey,
                    )
                    mutableBannerFlow.value = banner
                    HoroscopeUiState(data = banner)
                }
            }
            else -> HoroscopeUiState(error = R.string.msg_failed_to_get_horoscope)
        }
        if (historyState.error != null) supportState.emit(historyState)
        horoscopeState.emit(historyState)
    }

    /**
     * The icon of today's fortune.
     */
    fun todayIconResource(): Int = R.drawable.ic_horoscope

    // ========== ニュース ==========
    /**
     * The news articles; none when they cannot be read.
     */
    suspend fun fetchNewsItems(): List<NewsItem> =
        when (val result = repository.fetchNews()) {
            is ApiResult.Success -> result.data
            else -> emptyList()
        }

    /**
     * Whether the article with this id has been read.
     */
    fun isInSavedNBans(id: String?): Boolean = id != null && id in readNewsIds

    /**
     * Marks the article with this id as read.
     */
    suspend fun markNewsRead(id: String?) {
        if (id == null || id in readNewsIds) return
        readNewsIds = readNewsIds + id
        updateSetting { readNewsIds = this@PersonalViewModel.readNewsIds.toList() }
    }

    fun setIsRefreshing(refreshing: Boolean) {
        isRefreshing = refreshing
    }

    // ========== 訪問ポイント ==========
    /**
     * Whether the calendar sheet is reading the visit point status.
     */
    fun isRefreshing2(): Boolean = calendarRefreshing

    @JvmName("setCalendarRefreshing")
    fun setRefreshing(refreshing: Boolean) {
        calendarRefreshing = refreshing
    }

    fun setNeedShowError(show: Boolean) {
        needShowError = show
    }

    /**
     * Reads this month's visit point calendar. isRefresh opens the calendar sheet with it,
     * isPullRefresh shows a failure as a dialog, clear drops the calendar shown until the answer
     * comes, and timeUseUpdateLock keeps a calendar read in the last minute instead of reading it
     * again.
     */
    fun fetchVisitPoints(
        isPullRefresh: Boolean = false,
        isRefresh: Boolean = false,
        clear: Boolean = true,
        timeUseUpdateLock: Boolean = false,
    ) {
        viewModelScope.launch {
            val now = System.currentTimeMillis()
            if (timeUseUpdateLock && noticeState.response != null && now - lastCalendarMillis < UPDATE_LOCK_MILLIS) {
                noticeState = noticeState.copy(isShowCalendar = isRefresh)
                calendarState.emit(noticeState)
                return@launch
            }
            if (clear) noticeState = CalendarUiState()
            needShowError = isPullRefresh
            val today = Calendar.getInstance()
            requestMonthlyCalendar(yearMonthOf(today), CALENDAR_REQUEST_MONTH, null, !isRefresh)
        }
    }

    /**
     * Reads the visit point calendar of a month ("yyyyMM"). fromCalendar is true when the calendar
     * sheet itself asks, so no new sheet opens; errorPrefix names the request in error codes.
     */
    suspend fun requestMonthlyCalendar(yearMonth: String, requestType: String, errorPrefix: String?, fromCalendar: Boolean) {
        val month = yearMonth.takeLast(2).toIntOrNull() ?: 0
        val apiName = errorPrefix ?: ApiName.VP004.nameValue
        if (!connectionRepository.isConnected().first()) {
            AnalyticsTracker.logNetworkError()
            settingsState = settingsState.copy(isNetworkError = true)
            mutableSettingsState.emit(settingsState)
            noticeState = CalendarUiState(month = month, apiName = apiName, isHidePoint = noticeState.response == null)
            calendarState.emit(noticeState)
            return
        }
        calendarState.emit(noticeState.copy(isShowLoading = true))
        val result = repository.fetchVisitPointCalendar(yearMonth)
        val response = when (result) {
            is ApiResult.Success -> result.data
            is ApiResult.ApiError -> CalendarResponse(code = result.code)
            else -> null
        }
        lastCalendarMillis = System.currentTimeMillis()
        isReady = response?.code == SUCCESS_CODE
        AnalyticsTracker.logEvent("APIレスポンス", mapOf("api_name" to apiName, "res_code" to response?.code, "type" to requestType))
        // A failed pull to refresh is shown as an error dialog.
        val failedError = if (!isReady && needShowError) ErrorInfo(code = response?.code) else null
        needShowError = false
        noticeState = CalendarUiState(
            response = response,
            error = failedError,
            isShowCalendar = !fromCalendar && isReady,
            month = month,
            apiName = apiName,
            isShowBonus = isReady && !fromCalendar,
        )
        settingsState = settingsState.copy(
            isLogin = repository.isLoggedIn(),
            isNetworkError = false,
            visitPointError = response?.code?.let { ErrorInfo(code = it) },
            settingsError = SettingsError(response?.code, memberTypeOf(response)),
            statusCode = response?.code,
        )
        mutableSettingsState.emit(settingsState)
        calendarState.emit(noticeState)
    }

    /**
     * The member state of the visit point: a calendar without days is a non-member's, and today's
     * status 1 means today's point was won.
     */
    private fun memberTypeOf(response: CalendarResponse?): String {
        val days = response?.statusByDay
        if (days.isNullOrEmpty()) return MemberType.NON_MEMBER.value
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()
        return if (days[today]?.status == 1) MemberType.ACQUIRED.value else MemberType.NOT_ACQUIRED.value
    }

    /**
     * Days to the next prize of the month and its text: 10 and 20 days attended, then every day
     * of the month; 0 days and the month's points once every prize is won.
     */
    fun getPointDisplay(context: Context, response: CalendarResponse?): Pair<Int, String> {
        val attendDays = response?.attendDays ?: 0
        val monthTotal = response?.monthTotal ?: Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)
        val target = when {
            attendDays < 10 -> 10
            attendDays < 20 -> 20
            else -> monthTotal
        }
        val days = (target - attendDays).coerceAtLeast(0)
        return if (days == 0) {
            Pair(0, context.getString(R.string.this_month_is) + (response?.points ?: 0) + context.getString(R.string.accumulated_points))
        } else {
            Pair(days, context.getString(R.string.visit_point_prize_days, target))
        }
    }

    // ========== 訪問ポイント (カード) ==========
    private var historyRequested = false
    private var idPasswordDialogShown = false

    /**
     * The point history was asked for: the next calendar read opens the calendar sheet.
     */
    fun setHistoryRequested(requested: Boolean) {
        historyRequested = requested
    }

    /**
     * Reads this month's visit point status; showCalendar false opens the calendar sheet with it.
     */
    suspend fun loadVisitPoint(showCalendar: Boolean) {
        val fromCalendar = !(showCalendar || historyRequested)
        historyRequested = false
        requestMonthlyCalendar(yearMonthOf(Calendar.getInstance()), CALENDAR_REQUEST_MONTH, null, fromCalendar)
    }

    fun refreshPointStatus() {
        fetchVisitPoints(isRefresh = historyRequested)
        historyRequested = false
    }

    suspend fun setIsMember(isMember: Boolean) {
        updateSetting { visitPointMember = isMember }
    }

    suspend fun setVisitPointCount(count: Int) {
        updateSetting { visitPointCount = count }
    }

    /**
     * The ID/password dialog is offered once, while logged in.
     */
    suspend fun shouldShowIdPasswordDialog(): Boolean = !idPasswordDialogShown && repository.isLoggedIn()

    fun prepareIdPasswordDialog() {
        idPasswordDialogShown = true
    }

    /**
     * Whether the app may post notifications; null before the context is known.
     */
    fun checkNotificationsEnabled(): Boolean? =
        appContext?.let { NotificationManagerCompat.from(it).areNotificationsEnabled() }

    suspend fun isLoginStateEnabled(): Boolean = repository.isLoggedIn()

    suspend fun getAccessToken(): String? = repository.getAuthKey()

    // ========== 広告バナー ==========
    /**
     * The ad banners of the personal tab.
     */
    var adsState = BannerUiState()
        private set
    private val adsStateFlow = MutableSharedFlow<BannerUiState>()
    val uiStateFlow2: SharedFlow<BannerUiState> = adsStateFlow

    /**
     * Reads the ad banners: the cached ones first, then the server's when refreshing or when none
     * are cached.
     */
    fun loadAds(context: Context, isRefreshing: Boolean) {
        initWithContext(context)
        viewModelScope.launch {
            val cached = repository.getCachedAdvertise()
            if (cached != null) {
                adsState = BannerUiState(bannerGroup = cached)
                adsStateFlow.emit(adsState)
            }
            if (cached == null || isRefreshing) {
                adsState = when (val result = repository.saveAdvertise()) {
                    is com.garrebex.ocnmobileone.data.Result.Success -> BannerUiState(bannerGroup = result.data)
                    else -> adsState.copy(error = context.getString(R.string.error_no_network_or_timeout_or_connect_fail_or_ssl_or_airplane))
                }
                adsStateFlow.emit(adsState)
            }
        }
    }

    // ========== dポイント (OA005) ==========
    private var couponState = PointUiState()
    private val pointState = MutableSharedFlow<PointUiState>()
    private val loadingState = MutableSharedFlow<Boolean>()

    fun getCouponState(): PointUiState = couponState
    fun getUiState(): SharedFlow<PointUiState> = pointState
    fun getLoadingState(): SharedFlow<Boolean> = loadingState

    /**
     * Whether the d point has not been read yet for the logged-in user.
     */
    suspend fun hasDAccountWo(): Boolean = couponState.pointExchangeResponse == null && repository.isLoggedIn()

    /**
     * Reads the d point (OA005).
     */
    fun enqueueOA005() {
        viewModelScope.launch {
            loadingState.emit(true)
            couponState = when (val result = repository.fetchPointExchange()) {
                is ApiResult.Success -> PointUiState(pointExchangeResponse = result.data)
                is ApiResult.ApiError -> PointUiState(errorHeader = CommonHeader(result.message, null, result.code))
                else -> PointUiState(errorMessage = result.toMessage(), isPointFailed = true)
            }
            loadingState.emit(false)
            pointState.emit(couponState)
        }
    }

    /**
     * The d point shown in the header; "-" until it is read.
     */
    fun getPomPoint(): String = couponState.pointExchangeResponse?.getFirstPointInfo()?.point?.let { formatAmount(it) } ?: "-"

    /**
     * A point amount with thousands separators ("12345" as "12,345"); the text as it is when it is
     * no number.
     */
    fun formatAmount(point: String?): String {
        val value = point?.trim()?.toLongOrNull() ?: return point.orEmpty()
        return NumberFormat.getNumberInstance(Locale.JAPAN).format(value)
    }

    /**
     * The server's time ("yyyyMMddHHmmss" or "yyyy/MM/dd HH:mm:ss") as "M/d HH:mm 更新".
     */
    fun formatUpdateTime(time: String): String {
        val formats = listOf("yyyyMMddHHmmss", "yyyy/MM/dd HH:mm:ss")
        for (format in formats) {
            val date = runCatching { SimpleDateFormat(format, Locale.JAPAN).apply { isLenient = false }.parse(time) }.getOrNull()
            if (date != null) return SimpleDateFormat("M/d HH:mm", Locale.JAPAN).format(date) + " 更新"
        }
        return time
    }

    // ========== ニュース (ジャンル) ==========
    /**
     * True until the user has set whether the news are shown.
     */
    suspend fun shouldUpdateFlag(): Boolean = repository.getPersonalSetting().newsEnabled == null

    /**
     * The news are shown until the user hides them.
     */
    suspend fun updateFlagDefault() {
        updateSetting { newsEnabled = true }
        isRefreshing = true
    }

    suspend fun updateLoginStateDefault() {
        isRefreshing = repository.getNewsEnabled()
    }

    suspend fun reloadData() {
        fetchPersonalInfo(refreshCache = true)
    }

    /**
     * Shows the articles of a genre: all of them for the top.
     */
    suspend fun loadByGenre(genre: String) {
        genreArticles = fetchNewsItems().filter { genre == ContentCategory.TOP.getValue() || it.apiClass == genre }
        contentState.emit(PersonalEvent(showArticles = isRefreshing))
    }

    private var genreArticles: List<NewsItem> = emptyList()

    /**
     * The articles of the genre last loaded.
     */
    fun articles(): List<NewsItem> = genreArticles

    /**
     * Loads a genre's articles for the logged-in user (the auth key), then calls onLoaded.
     */
    fun requestNodeData(genre: String, authKey: String, onLoaded: () -> Unit) {
        viewModelScope.launch {
            if (authKey.isNotEmpty()) loadByGenre(genre)
            onLoaded()
        }
    }

    // ========== 画面 ==========
    /**
     * The load of the personal data: loading, done, or its error.
     */
    val uiState = MutableStateFlow<HomeUiState?>(null)

    /**
     * True each time a load of the personal data has finished.
     */
    val isReloadDone = MutableLiveData<Boolean>()

    /**
     * Reads the personal data again, reporting its loading in [uiState] and [isReloadDone].
     */
    fun reloadPersonal() {
        viewModelScope.launch {
            uiState.value = HomeUiState(isLoading = true)
            fetchPersonalInfo(refreshCache = true)
            uiState.value = HomeUiState(state = true)
            isReloadDone.value = true
        }
    }

    /**
     * The line selected now.
     */
    suspend fun currentContract(): LineInfo? =
        repository.getSelectedLine().takeIf { it.isNotEmpty() }?.let { repository.getSelectedLineInfo() }

    /**
     * Whether an in-app message is waiting for the home screen.
     */
    fun hasTargetCategory(): Boolean =
        OcnMobileOneApplication.getInstance()?.inAppMessageTarget?.value == InAppMessageTarget.HOME

    /**
     * The news message of the visit point card was shown: it is dropped.
     */
    fun dismissNews() {
        settingsState = settingsState.copy(newsItem = null)
    }

    // ========== 残容量カード ==========
    /**
     * Whether the current line has a line contract (it has lines to show).
     */
    suspend fun loadLineContractState(): Boolean = repository.getLineNoList().isNotEmpty()

    /**
     * Whether the contract is still in process (no contract info yet).
     */
    suspend fun loadContractState(): Boolean = repository.getContractInfo() == null

    suspend fun canShowNBan(): Boolean = loadLineContractState()

    suspend fun isNBanDismissed(): Boolean = loadContractState()

    /**
     * "yyyy/M/d" (or already padded) as "yyyy / MM / dd".
     */
    internal fun formatDate(date: String): String {
        val parts = date.split("/").map { it.trim() }
        if (parts.size < 3) return date
        val year = parts[0].toIntOrNull() ?: return date
        val month = parts[1].toIntOrNull() ?: return date
        val day = parts[2].toIntOrNull() ?: return date
        return String.format("%d / %02d / %02d", year, month, day)
    }

    private fun todayString(): String {
        val today = Calendar.getInstance()
        return String.format(
            "%d / %02d / %02d",
            today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)
        )
    }

    private fun yearMonthOf(calendar: Calendar): String =
        String.format("%d%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)

    companion object {
        const val SUCCESS_CODE = "000"
        private const val CALENDAR_REQUEST_MONTH = "8"
        private const val UPDATE_LOCK_MILLIS = 60_000L

        /**
         * The sign of a birth date ("yyyy / MM / dd"), as the key of its fortune page.
         */
        internal fun signKeyOf(birthDate: String): String? {
            val parts = birthDate.split("/").map { it.trim() }
            if (parts.size < 3) return null
            val month = parts[1].toIntOrNull() ?: return null
            val day = parts[2].toIntOrNull() ?: return null
            // Each sign starts on its day of the month; before it, the previous month's sign.
            val starts = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)
            val signs = arrayOf(
                "capricorn", "aquarius", "pisces", "aries", "taurus", "gemini",
                "cancer", "leo", "virgo", "libra", "scorpio", "sagittarius"
            )
            if (month !in 1..12) return null
            return if (day >= starts[month - 1]) signs[month % 12] else signs[month - 1]
        }
    }
}
