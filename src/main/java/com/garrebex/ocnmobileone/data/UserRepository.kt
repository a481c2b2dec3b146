/*
 * Loads, caches and derives the account data that the app's screens show, from a remote data
 * source and a local store. The home data request runs alongside a user info refresh. Its result
 * is checked for conditions that set dialog flags, its daily usage is merged with a locally kept
 * history of roughly two months, and then it is held in memory and in the store. Three in-memory
 * fields serve repeated reads until clear() drops them. Chart values are computed from the cached
 * home data and contract info, per line or per group. The other methods read and write settings,
 * flags and keyed values, or turn remote results into ApiResult.
 */
package com.garrebex.ocnmobileone.data

import android.util.Log
import com.garrebex.ocnmobileone.data.source.local.AppLocalDataSource
import com.garrebex.ocnmobileone.data.source.local.entities.DailyUsageCache
import com.garrebex.ocnmobileone.data.source.local.entities.LineInfo
import com.garrebex.ocnmobileone.data.source.local.entities.NbanInfo
import com.garrebex.ocnmobileone.data.source.local.entities.NoticeMessage
import com.garrebex.ocnmobileone.data.source.local.entities.PersonalSetting
import com.garrebex.ocnmobileone.data.source.remote.api.response.CalendarResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.HoroscopeResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.NewsItem
import com.garrebex.ocnmobileone.data.source.remote.api.response.PointExchangeResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.VisitPointLoginResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.WeatherSimpleResponse
import com.garrebex.ocnmobileone.data.source.local.entities.UserSetting
import com.garrebex.ocnmobileone.data.source.remote.UserRemoteDataSource
import com.garrebex.ocnmobileone.data.source.remote.api.response.AdsResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.AppVersionResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.ContractInfo
import com.garrebex.ocnmobileone.data.source.remote.api.response.DailyUsageList
import com.garrebex.ocnmobileone.data.source.remote.api.response.GroupUsageInfo
import com.garrebex.ocnmobileone.data.source.remote.api.response.LineNoList
import com.garrebex.ocnmobileone.data.source.remote.api.response.LineUsageInfo
import com.garrebex.ocnmobileone.data.source.remote.api.response.LoginResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.MainResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.OCNMaintenanceResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.OCNNoticeResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.RegionResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.SaveModeResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.TerminalInfoList
import com.garrebex.ocnmobileone.data.source.remote.api.response.sumNotExpiredTraffic
import com.garrebex.ocnmobileone.event.NBanSwitchEvent
import com.garrebex.ocnmobileone.ui.main.home.ChartData
import com.garrebex.ocnmobileone.ui.main.home.DataMusicUsage
import com.garrebex.ocnmobileone.ui.main.home.RemainAdditionalCouponData
import com.garrebex.ocnmobileone.ui.personal.weather.setting.RegionGroup
import com.garrebex.ocnmobileone.utils.DataUnit
import com.garrebex.ocnmobileone.utils.constant.mockMusicResponse
import com.garrebex.ocnmobileone.utils.extensions.getDaysInRange
import com.garrebex.ocnmobileone.utils.extensions.toGB
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.comparisons.maxOf
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * User Repository accessing User
 *
 * @constructor Create an instance of [UserRepository]
 * @property appLocalDataSource is an injected [AppLocalDataSource] abstraction
 * @property remoteDataSource   is an injected [UserRemoteDataSource] abstraction
 */
class UserRepository @Inject constructor(
  private val appLocalDataSource: AppLocalDataSource,
  private val remoteDataSource: UserRemoteDataSource
) {
  /**
   * Set by fetchUserInfo and saveLoginResponse and read first by getUserInfo. It stays set until
   * clear(), so later reads skip the store unless the caller passes isCacheDirty.
   */
  private var cacheUserInfo: LoginResponse? = null
  /**
   * Set by fetchHomeData after the merge, or filled lazily by getMainData from the store.
   * saveModeOnOff changes the object held here directly.
   */
  private var cacheData: MainResponse? = null
  /**
   * Filled only by getCachedAdvertise. saveAdvertise writes only the store, so a value already
   * held here stays until clear().
   */
  private var cacheAds: AdsResponse? = null


  /**
   * Both requests run concurrently as children of the caller's scope. Without an auth key no
   * request is started.
   */
  suspend fun fetchHomeData(): Result<MainResponse> = coroutineScope {
    // The key is checked before any child coroutine is launched, so a logged-out call makes no
    // request at all.
    val authKey = getAuthKey()
        ?: return@coroutineScope Result.UnknownError(Exception("No auth key"))
    // The line is read once and used both for the request and as the cache key in the merge, so
    // both refer to the same line even if the selection changes during the requests.
    val lineNo = appLocalDataSource.getLineNo().first()

    // Besides returning the result, a successful fetchUserInfo stores the user info and sets
    // cacheUserInfo.
    val userInfoDeferred = async {
      fetchUserInfo()
    }
    val userDataDeferred = async {
      remoteDataSource.getUserData(authKey, lineNo, "1")
    }

    // Both results are awaited before either is inspected. A failed user info request does not
    // stop the home data from being used.
    val userInfoResult = userInfoDeferred.await()
    val userDataResult = userDataDeferred.await()

    // Only a successful user info refresh updates the stored APN switch flag; after a failure the
    // flag keeps its earlier value.
    if (userInfoResult is Result.Success) {
      val userInfoData = userInfoResult.data as LoginResponse
      detectAPNSwitch(userInfoData)
    }
    // A failed home data request is returned unchanged. Memory, store and usage cache then keep
    // the previous data.
    if (userDataResult !is Result.Success) return@coroutineScope userDataResult

    val data = userDataResult.data as MainResponse
    // Build-time flavor check; only the mock flavor injects mock music data
    if ("production" == "mock") mockMusicResponse(data)
    // The detectors use only status fields. The merge must run before the data is cached, so that
    // the memory copy and the stored copy both carry the merged daily lists.
    detectRunOutLowSpeedData(data)
    mergeDataUsageWithLocalCache(data, lineNo)
    cacheData = data
    appLocalDataSource.setData(data)

    userDataResult
  }

  /**
   * When the user info has no contract info, the stored flag is left untouched.
   */
  private suspend fun detectAPNSwitch(userInfo: LoginResponse) {
    userInfo.contractInfo?.let {
      appLocalDataSource.saveWillShowAPNSwitchDialog(it.goingToMoveToNewCourse())
    }
  }

  /**
   * The flag is written on every successful fetch, false as well as true, so a flag from an
   * earlier fetch is always replaced.
   */
  private suspend fun detectRunOutLowSpeedData(mainResponse: MainResponse) {
    val isBeenOff: Boolean = noLowSpeedAndHighSpeedData(mainResponse) || stillHasHighSpeedDataButInSaveMode(mainResponse)
    appLocalDataSource.saveWillShowRunOutLowSpeedDataDialog(isBeenOff)
  }

  /**
   * Group info takes precedence. When it is present, line info is never consulted, even if the
   * group check yields false. The statuses are compared with literal codes: group
   * heavyUserMonitorStatus "2" with totalVolumeControlStatus "1" gives true. Without either info
   * the result is false.
   */
  fun noLowSpeedAndHighSpeedData(mainResponse: MainResponse): Boolean {
    val groupUsageInfo = mainResponse.groupUsageInfo
    if (groupUsageInfo != null) {
      return groupUsageInfo.heavyUserMonitorStatus == "2" && groupUsageInfo.totalVolumeControlStatus == "1"
    }
    val lineUsageInfo = mainResponse.lineUsageInfo
    if (lineUsageInfo != null) {
      return lineUsageInfo.heavyUserMonitorStatus == "2" && lineUsageInfo.totalVolumeControlStatus == "1"
    }
    return false
  }

  /**
   * Same precedence as noLowSpeedAndHighSpeedData, with couponOnOff "0" in place of the volume
   * control status.
   */
  fun stillHasHighSpeedDataButInSaveMode(mainResponse: MainResponse): Boolean {
    val groupUsageInfo = mainResponse.groupUsageInfo
    if (groupUsageInfo != null) {
      return groupUsageInfo.heavyUserMonitorStatus == "2" && groupUsageInfo.couponOnOff == "0"
    }
    val lineUsageInfo = mainResponse.lineUsageInfo
    if (lineUsageInfo != null) {
      return lineUsageInfo.heavyUserMonitorStatus == "2" && lineUsageInfo.couponOnOff == "0"
    }
    return false
  }

  /**
   * Starts from the stored cache, or from an empty one. The entry for this line is replaced and
   * the group list is replaced whole, then the cache is saved. Finally the merged lists are
   * written back onto the response, so the caller sees the full history. If the response has no
   * line info, only the cache receives the merged line list.
   */
  private suspend fun mergeDataUsageWithLocalCache(userData: MainResponse, lineNo: String) {
    // The empty fallback is built with a fresh hashMapOf, so the indexed assignment below always
    // has a mutable map to write into.
    val dailyUsageCache: DailyUsageCache = (appLocalDataSource.getDailyUsageCache().first() ?: DailyUsageCache(emptyList(), hashMapOf()))
    val mergeData = mapDataUsageWithLocalCache(lineNo, userData, dailyUsageCache)
    dailyUsageCache.apply {
      lineDailyUsageList[lineNo] = mergeData.first
      // The group list has no line key, so every selected line shares one group history.
      groupDailyUsageList = mergeData.second
    }
    saveDailyUsageCache(dailyUsageCache)
    userData.lineUsageInfo?.dailyUsageList = mergeData.first
    userData.groupUsageInfo?.dailyUsageList = mergeData.second
  }

  /**
   * For each date that getDaysInRange yields, from the first day of the month two months back to
   * tomorrow, the server entry for that date wins and the local entry is the fallback. Dates
   * missing from both sources are skipped. The output follows date order, and entries outside the
   * window are dropped, which keeps the cache from growing. Example: on the 15th of May the window
   * starts on 1 March. March and April come from the cache and May from the server.
   */
  private fun mapDataUsageWithLocalCache(lineNo: String, remoteData: MainResponse, dailyUsageCache: DailyUsageCache)
          : Pair<List<DailyUsageList>, List<DailyUsageList>> { //first line, second group
    val serverLineDailyData = remoteData.lineUsageInfo?.dailyUsageList
    val serverGroupDailyData = remoteData.groupUsageInfo?.dailyUsageList
    val localLineDailyData = dailyUsageCache.lineDailyUsageList[lineNo] ?: emptyList()
    val localGroupDailyData = dailyUsageCache.groupDailyUsageList

    val migrateLineData = mutableListOf<DailyUsageList>()
    val migrateGroupData = mutableListOf<DailyUsageList>()


    // The day is set to 1 before two months are subtracted, so the start is always the first day
    // of a month, whatever the current day is.
    val monthTwoMonthsAgo = java.util.Calendar.getInstance().apply {
      set(java.util.Calendar.DATE, 1)
      add(java.util.Calendar.MONTH, -2)
    }
    val oneDayAfter = java.util.Calendar.getInstance().apply {
      add(java.util.Calendar.DATE, 1)
    }
    getDaysInRange(monthTwoMonthsAgo, oneDayAfter, "yyyyMMdd").forEach { date ->
      Log.i("TAGl", "date$date")
      Log.i("TAGg", "date$date")

      // firstOrNull keeps only the first entry per date from each source, so duplicate dates in
      // either list collapse to one.
      serverLineDailyData?.firstOrNull { it.targetDt == date }?.let {
        Log.i("TAGl", "migrate from fresh")
        migrateLineData.add(it)
      } ?: run {
        localLineDailyData.firstOrNull { it.targetDt == date }?.let {
          migrateLineData.add(it)
          Log.i("TAGl", "migrate from local")
        }
      }

      serverGroupDailyData?.firstOrNull { it.targetDt == date }?.let {
        migrateGroupData.add(it)
        Log.i("TAGg", "migrate from fresh")
      } ?: run {
        localGroupDailyData.firstOrNull { it.targetDt == date }?.let {
          migrateGroupData.add(it)
          Log.i("TAGg", "migrate from local")
        }
      }
    }
    // The order matches the return type's comment: line history first, group history second.
    return Pair(migrateLineData, migrateGroupData)
  }

  suspend fun saveDailyUsageCache(dailyUsageCache: DailyUsageCache) {
    appLocalDataSource.saveDailyUsageCache(dailyUsageCache)
  }

  /**
   * first() takes the current value of the stored key flow; null means no one is logged in.
   */
  suspend fun getAuthKey(): String? = appLocalDataSource.getAuthKeyId().first()

  /**
   * Logged in while an auth key is stored, as the splash screen decides.
   */
  suspend fun isLoggedIn(): Boolean = getAuthKey() != null

  /**
   * Memory comes first, then the store. A null from the store leaves the cache empty, so the next
   * call reads the store again.
   */
  suspend fun getMainData(): MainResponse? {
    if (cacheData != null) return cacheData!!
    cacheData = appLocalDataSource.getData().first()
    return cacheData
  }

  /**
   * Without isCacheDirty the order is memory, then store (whose value is kept in memory), then
   * network. With isCacheDirty both caches are skipped and the network is asked. A failed request
   * then returns null even though older data exists.
   */
  suspend fun getUserInfo(isCacheDirty: Boolean = false): LoginResponse? {
    if (cacheUserInfo != null && !isCacheDirty) return cacheUserInfo
    val localUserInfo = getLocalUserInfo()
    if (localUserInfo != null && !isCacheDirty) {
      cacheUserInfo = localUserInfo
      return cacheUserInfo
    }
    return when (val fetchResult = fetchUserInfo()) {
      is Result.Success -> fetchResult.data
      else -> null
    }
  }

  /**
   * Without an auth key no request is made and an UnknownError is returned. Only a success updates
   * the store and the memory cache.
   */
  suspend fun fetchUserInfo(): Result<LoginResponse> {
    return getAuthKey()?.let { authKey ->
      remoteDataSource.getUserInfo(authKey).also { result ->
        if (result is Result.Success) {
          appLocalDataSource.saveUserInfo(result.data)
          cacheUserInfo = result.data
        }
      }
    } ?: Result.UnknownError(Exception("No auth key"))
  }

  private suspend fun getLocalUserInfo(): LoginResponse? = appLocalDataSource.getUserInfo().first()

  suspend fun getSelectedLine(): String = appLocalDataSource.getLineNo().first()

  suspend fun getSelectedLineInfo(): LineInfo {
    val selectedLine = getSelectedLine()
    val infos = getLineInfos()
    // The name is "" when the selected line is not among the saved line infos.
    val selectedLineName = infos.find { it.lineNo == selectedLine }?.name ?: ""
    return LineInfo(selectedLine, selectedLineName)
  }

  suspend fun saveSelectLine(line: String) {
    appLocalDataSource.setLineNo(line)
  }

  /**
   * May trigger a network request through getUserInfo. It gives an empty list when there is no
   * user info or no line list.
   */
  suspend fun getLineNoList(): List<LineNoList> {
    return getUserInfo()?.lineNoList
        ?: arrayListOf()
  }

  suspend fun getContractInfo(): ContractInfo? {
    return getUserInfo()?.contractInfo
  }

  /**
   * True when the account's line contract has no line number yet (the contract is still being
   * processed); null without login data.
   */
  suspend fun isContractInProcess(): Boolean? {
    val userInfo = getUserInfo() ?: return null
    // none { not empty } is true when every line number is null or empty, and also when the list
    // is empty or null. Example: contract info present and line numbers [null, ""] give true; a
    // single "090…" entry gives false.
    return userInfo.contractInfo != null && userInfo.lineNoList.orEmpty().none { !it.lineNo.isNullOrEmpty() }
  }

  /**
   * True when the account holds a line contract; null without login data.
   */
  suspend fun hasLineContract(): Boolean? {
    val userInfo = getUserInfo() ?: return null
    return userInfo.contractInfo != null
  }

  suspend fun getTerminalInfoList(): TerminalInfoList? {
    return getUserInfo()?.terminalInfoList
  }

  suspend fun getSimContractType(): ContractInfo.SimContractType {
    return getUserInfo()?.contractInfo?.simContractType ?: ContractInfo.SimContractType.UNKNOWN
  }

  /**
   * The result is in bytes. Prepaid plans are checked first and get fixed sizes of 50 MB and 1024
   * MB through DataUnit. Daily and monthly course plans take their course capacity, or 0 when it
   * is absent. Any other plan, or missing contract info, gives 0.
   */
  suspend fun getBasicDataCapacity(): Long {
    val contractInfo = getUserInfo()?.contractInfo ?: return 0
    if (contractInfo.isPrepaidPeriodPlan()) return DataUnit.MB.toByte(BigDecimal.valueOf(50)).toLong()
    if (contractInfo.isPrepaidCapacityPlan()) return DataUnit.MB.toByte(BigDecimal.valueOf(1024)).toLong()
    if (contractInfo.isOCNDailyPlan() || contractInfo.isOCNMonthlyPlan()) {
      val capacity = getUserInfo()?.contractInfo?.courseInfo?.capacityInByte()
      return capacity ?: 0
    }
    return 0
  }

  suspend fun getStartDt(): String? {
    return getUserInfo()?.contractInfo?.planInfo?.startDt
  }

  /**
   * Each dialog setter loads the whole stored UserSetting, changes one dialog flag and saves the
   * whole object back.
   */
  suspend fun setRememberSwitchOnDialog(confirmation: Boolean) {
    val userSetting = getUserSetting()
    userSetting.dialogSetting.doNotShowSwitchOnSavingDialog = confirmation
    appLocalDataSource.saveUserSetting(userSetting = userSetting)
  }

  suspend fun getRememberSwitchOnDialog(): Boolean =
      getUserSetting().dialogSetting.doNotShowSwitchOnSavingDialog

  suspend fun setRememberSwitchOffDialog(confirmation: Boolean) {
    val userSetting = getUserSetting()
    userSetting.dialogSetting.doNotShowSwitchOffSavingDialog = confirmation
    appLocalDataSource.saveUserSetting(userSetting = userSetting)
  }

  suspend fun getRememberSwitchOffDialog(): Boolean =
      getUserSetting().dialogSetting.doNotShowSwitchOffSavingDialog

  /**
   * No request is made without an auth key. The group id comes from the stored home data. On
   * success, the cached home data's line coupon state is set to the requested value and stored, so
   * the chart and the switch dialogs see it without another home fetch; group info is not changed.
   * A failure is returned without changing anything.
   */
  suspend fun saveModeOnOff(couponOnOff: String): Result<SaveModeResponse> {
    return getAuthKey()?.let { authKey ->
      val lineNo = appLocalDataSource.getLineNo().first()
      val group = appLocalDataSource.getData().first()?.lineUsageInfo?.lineGroupId.toString()
      val saveModeResult = remoteDataSource.callSaveModeAPI(authKey, lineNo, group, couponOnOff)
      return if (saveModeResult is Result.Success) {
        val mainResponse = getMainData()!!
        mainResponse.lineUsageInfo?.couponOnOff = couponOnOff
        //update local cache after successful
        appLocalDataSource.setData(mainResponse)
        saveModeResult
      } else {
        saveModeResult
      }
    } ?: Result.UnknownError(
        Exception("No auth key"))
  }

  suspend fun saveLineInfos(list: List<LineInfo>) {
    appLocalDataSource.saveLineInfos(list)
  }

  suspend fun getLineInfos(): List<LineInfo> {
    return appLocalDataSource.getLineInfos().first()
  }

  /**
   * Ads are stored only on success. cacheAds is not updated here; see its field.
   */
  suspend fun saveAdvertise(): Result<AdsResponse> {
    return remoteDataSource.callAdsAPI().also {
      if (it is Result.Success) {
        appLocalDataSource.saveAdsInfo(it.data)
      }
    }
  }

  suspend fun checkAppVersion(): Result<AppVersionResponse> {
    return remoteDataSource.callCheckAppVersion()
  }

  suspend fun getCachedAdvertise(): AdsResponse? {
    if (cacheAds != null) return cacheAds
    cacheAds = appLocalDataSource.getAdsInfo().first()
    return cacheAds
  }

  /**
   * The two maintenance requests run one after the other, and both results are returned whether
   * they succeeded or not.
   */
  suspend fun getMaintenanceInfo()
      : Pair<Result<OCNMaintenanceResponse>, Result<OCNMaintenanceResponse>> {
    with(remoteDataSource) {
      return Pair(getOCNMaintenanceInfo(), getOCNAppMaintenanceInfo())
    }
  }

  suspend fun saveShowedFirstTimeDPointDialog() {
    appLocalDataSource.saveShowedFirstTimeDPointDialog()
  }

  /**
   * Each of these getters and savers passes straight to the local store; first() reads the current
   * stored value.
   */
  suspend fun getShowedFirstTimeDPointDialog() =
      appLocalDataSource.getShowedFirstTimeDPointDialog().first()

  suspend fun saveShowedFirstTimeSubscribeMaintenanceDialog() {
    appLocalDataSource.saveShowedFirstTimeSubscribeMaintenanceDialog()
  }

  suspend fun getShowedFirstTimeSubscribeMaintenanceDialog() =
      appLocalDataSource.getShowedFirstTimeSubscribeMaintenanceDialog().first()

  private suspend fun getUserSetting(): UserSetting = appLocalDataSource.getUserSetting().first()

  suspend fun saveDoNotShowDPointDialog(confirmation: Boolean) {
    val userSetting = getUserSetting()
    userSetting.dialogSetting.doNotShowDPointDialog = confirmation
    appLocalDataSource.saveUserSetting(userSetting = userSetting)
  }

  suspend fun getDoNotShowDPointDialog() = getUserSetting().dialogSetting.doNotShowDPointDialog

  /** Whether the user ticked "do not show again" on the visit point dialog. */
  suspend fun fetchPointEnabled(): Boolean? = getUserSetting().dialogSetting.doNotShowVisitPointDialog

  /**
   * Writes isEnabled into doNotShowVisitPointDialog, the same field that fetchPointEnabled reads.
   */
  suspend fun updatePointEnabled(isEnabled: Boolean) {
    val userSetting = getUserSetting()
    userSetting.dialogSetting.doNotShowVisitPointDialog = isEnabled
    appLocalDataSource.saveUserSetting(userSetting = userSetting)
  }

  suspend fun saveDoNotShowAPNSwitchDialog(confirmation: Boolean) {
    val userSetting = getUserSetting()
    userSetting.dialogSetting.doNotShowAPNSwitchDialog = confirmation
    appLocalDataSource.saveUserSetting(userSetting = userSetting)
  }

  suspend fun getDoNotShowAPNSwitchDialog() = getUserSetting().dialogSetting.doNotShowAPNSwitchDialog

  suspend fun saveDoNotShowRunOutLowSpeedDataDialog(confirmation: Boolean) {
    val userSetting = getUserSetting()
    userSetting.dialogSetting.doNotShowRunOutLowSpeedDataDialog = confirmation
    appLocalDataSource.saveUserSetting(userSetting = userSetting)
  }

  suspend fun getDoNotShowRunOutLowSpeedDataDialog() = getUserSetting().dialogSetting.doNotShowRunOutLowSpeedDataDialog

  /**
   * Both flags are written by fetchHomeData through detectAPNSwitch and detectRunOutLowSpeedData.
   */
  suspend fun getWillShowAPNSwitchDialog() = appLocalDataSource.getWillShowAPNSwitchDialog().first()

  suspend fun getWillShowRunOutLowSpeedDataDialog() = appLocalDataSource.getWillShowRunOutLowSpeedDataDialog().first()

  suspend fun setRememberMaintenance(remember: Boolean) {
    appLocalDataSource.setRememberMaintenance(remember)
  }

  /**
   * An unset value counts as false.
   */
  suspend fun getRememberMaintenance(): Boolean {
    return appLocalDataSource.getRememberMaintenance().first() ?: false
  }

  /**
   * The whole response is returned in every case. Only a message whose number equals messageNo is
   * cached, and nothing is saved when none matches or the request fails.
   */
  suspend fun fetchNoticeMessage(messageNo: String): Result<OCNNoticeResponse> {
    return remoteDataSource.callAppNotice().also {
      if (it is Result.Success) {
        it.data?.messages?.find { message -> message.no == messageNo }?.let { noticeMessage ->
          saveCacheNoticeMessage(noticeMessage)
        }
      }
    }
  }

  /**
   * The weather region the user saved in the region sheet, or null.
   */
  suspend fun getSavedRegion(): RegionResponse? = appLocalDataSource.getRegion().first()

  suspend fun saveRegion(region: RegionResponse) {
    appLocalDataSource.saveRegion(region)
  }

  /**
   * The region list cached by the last successful [fetchRegionGroups], as JSON; empty when none.
   */
  suspend fun getCachedRegions(): String = appLocalDataSource.getRegionGroups().first()

  /**
   * Fetches the region list and groups its municipalities by prefecture, in the list's order.
   * On success the groups are cached for offline use and passed to [onSuccess]; a failed request
   * or an empty list calls [onError].
   */
  suspend fun fetchRegionGroups(onSuccess: (List<RegionGroup>) -> Unit, onError: () -> Unit) {
    val result = remoteDataSource.getRegions()
    // The safe cast makes every non-success result an empty list, so failures and empty answers
    // take the same error path.
    val regions = (result as? Result.Success)?.data?.data?.getListRegionResponse().orEmpty()
    if (regions.isEmpty()) {
      Timber.d("fetchRegionGroups failed: $result")
      onError()
      return
    }
    // groupBy keeps the prefectures in the order of their first appearance, and the municipalities
    // in list order within each one.
    val groups = regions.groupBy { it.prefecture }.map { (prefecture, municipalities) ->
      RegionGroup(region = RegionResponse(prefecture = prefecture), regions = municipalities)
    }
    // The groups are saved before onSuccess runs, so getCachedRegions already holds them when the
    // callback reads it.
    appLocalDataSource.saveRegionGroups(groups)
    onSuccess(groups)
  }

  suspend fun saveCacheNoticeMessage(noticeMessage: NoticeMessage) {
    appLocalDataSource.saveNoticeMessage(noticeMessage)
  }

  suspend fun getCacheNoticeMessage(): NoticeMessage? {
    return appLocalDataSource.getNoticeMessage().first()
  }

  /**
   * The personal tab's settings, and their saving.
   */
  suspend fun getPersonalSetting(): PersonalSetting = appLocalDataSource.getPersonalSetting().first()

  suspend fun savePersonalSetting(personalSetting: PersonalSetting) {
    appLocalDataSource.savePersonalSetting(personalSetting)
  }

  /**
   * The birth date of the fortune ("yyyy / MM / dd"), null until set.
   */
  suspend fun getBirthDate(): String? = getPersonalSetting().birthDate

  /**
   * Whether the news section is shown: shown until the user hides it.
   */
  suspend fun getNewsEnabled(): Boolean = getPersonalSetting().newsEnabled != false

  /**
   * Today's weather of the region with this JIS code.
   */
  suspend fun fetchWeather(jisCode: String): ApiResult<WeatherSimpleResponse> =
    remoteDataSource.getWeather(jisCode).toApiResult()

  /**
   * The d point of the logged-in user (OA005); an error without an auth key.
   */
  suspend fun fetchPointExchange(): ApiResult<PointExchangeResponse> {
    // Without an auth key no request is made and an Error with no cause is returned.
    val authKey = getAuthKey() ?: return ApiResult.Error(null)
    return remoteDataSource.callPointExchange(authKey).toApiResult()
  }

  /**
   * The visit point calendar of a month ("yyyyMM", VP004); an error without an auth key.
   */
  suspend fun fetchVisitPointCalendar(yearMonth: String): ApiResult<CalendarResponse> {
    val authKey = getAuthKey() ?: return ApiResult.Error(null)
    return remoteDataSource.getVisitPointCalendar(authKey, yearMonth).toApiResult()
  }

  /**
   * The visit point calendar of [month] (1 to 12) of [year] (VP004) for [authKey] and the visit
   * point user [userId]: the answer, or null when none could be read.
   */
  suspend fun getCalendar(authKey: String, userId: String?, year: Int, month: Int): CalendarResponse? =
    when (val result = remoteDataSource.getVisitPointCalendar(authKey, String.format(Locale.US, "%04d%02d", year, month), userId)) {
      is Result.Success -> result.data
      is Result.ServerError -> CalendarResponse(code = result.rsltCd)
      else -> null
    }

  /**
   * The visit point login (VP001) with the app's login mail address and password; [userId] is the
   * visit point user ID of an earlier login, if any. The answer, or null when none could be read.
   */
  suspend fun loginVisitPoint(mailAddress: String, password: String, userId: String?): VisitPointLoginResponse? =
    when (val result = remoteDataSource.visitPointLogin(mailAddress, password, userId)) {
      is Result.Success -> result.data
      is Result.ServerError -> VisitPointLoginResponse(code = result.rsltCd)
      else -> null
    }

  /**
   * The visit point user ID saved by the last visit point login, or null before one.
   */
  suspend fun getLoginId(): String? = appLocalDataSource.getString(VP_USER_ID).first()

  suspend fun saveUserId(userId: String) {
    appLocalDataSource.saveString(VP_USER_ID, userId)
  }

  /**
   * Saves whether the last visit point login succeeded.
   */
  suspend fun saveLoginFlag(loginSuccess: Boolean) = saveSettingFlag("vp_login_success", loginSuccess)

  /**
   * The news articles of the personal tab.
   */
  suspend fun fetchNews(): ApiResult<List<NewsItem>> =
    when (val result = remoteDataSource.getNews()) {
      is Result.Success -> ApiResult.Success(result.data.items.orEmpty())
      is Result.ServerError -> ApiResult.ApiError(result.rsltCd, null)
      is Result.NetworkError -> ApiResult.Error(null)
      else -> ApiResult.Unknown
    }

  /**
   * Today's fortune of the twelve signs.
   */
  suspend fun fetchHoroscope(): ApiResult<HoroscopeResponse> = remoteDataSource.getHoroscope().toApiResult()

  /**
   * The same mapping serves weather, points, the calendar and the horoscope. A network error
   * becomes Error with no cause, and any other Result subtype becomes Unknown.
   */
  private fun <T> Result<T>.toApiResult(): ApiResult<T> = when (this) {
    is Result.Success -> ApiResult.Success(data)
    is Result.ServerError -> ApiResult.ApiError(rsltCd, null)
    is Result.NetworkError -> ApiResult.Error(null)
    else -> ApiResult.Unknown
  }

  /**
   * Returns null when there is no home data, no contract info or no contract type value. A
   * lineNoList of zero or one entry selects the single-line chart.
   */
  suspend fun filterData(): ChartData? {
    val data = getMainData() ?: return null
    val isSinglePlan = getLineNoList().size <= 1
    val contractInfo = getUserInfo()?.contractInfo ?: return null
    return contractInfo.simContractType?.value?.let { simContractType ->
      filterData(contractInfo, isSinglePlan, simContractType, data)
    }
  }

  /**
   * The single-line path needs line info. The multi-line path needs both line and group info.
   */
  fun filterData(
    contractInfo: ContractInfo,
    isSingleLine: Boolean,
    simContractType: String,
    data: MainResponse
  ): ChartData {
    val sdfMonth = SimpleDateFormat("yyyyMM")
    val selectedMonth = sdfMonth.format(Date())
    return if (isSingleLine) {
      Timber.d(simContractType)
      filterOneSim(contractInfo, data.lineUsageInfo!!, data.groupUsageInfo, simContractType, selectedMonth)
    } else {
      Timber.d(simContractType)
      filterManySims(contractInfo, data.lineUsageInfo!!, data.groupUsageInfo!!, simContractType, selectedMonth)
    }
  }

  /**
   * The used amount depends on the contract type. Course plans take group usage through
   * getUsageData, or 0 without group info. Prepaid period plans take today's daily entry and
   * prepaid capacity plans this month's entry. When there is no matching entry, usedData keeps its
   * ChartData default.
   */
  private fun filterOneSim(contractInfo: ContractInfo, lineUsageInfo: LineUsageInfo, groupUsageInfo: GroupUsageInfo?, simContractType: String, selectedMonth: String): ChartData {
    val chart = ChartData()
    val sdfYearMonthDay = SimpleDateFormat("yyyyMMdd", Locale.JAPAN)
    val sdfYearMonth = SimpleDateFormat("yyyyMM", Locale.JAPAN)

    if (simContractType == ContractInfo.SimContractType.OCN_COURSE_MONTHLY.value)  {
      if ("production" != "staging" && "production" != "production") {
        val monthNow = sdfYearMonth.format(Date())
        lineUsageInfo.monthlyUsageList!!.firstOrNull { it.targetYM == monthNow }?.let {
          val dataUsedInMonth = it.couponOnTrafficInGb()
          chart.usedData = dataUsedInMonth
        }
      } else {
        // The group summary gives the course plan's used amount; a line without group info counts
        // 0.
        chart.usedData = if (groupUsageInfo != null) getUsageData(groupUsageInfo) else 0f
      }
    } else if (simContractType == ContractInfo.SimContractType.OCN_COURSE_DAILY.value) {
      if ("production" != "staging" && "production" != "production") {
        val dateOfToday = sdfYearMonthDay.format(Date())
        lineUsageInfo.dailyUsageList!!.firstOrNull {
          it.targetDt == dateOfToday
        }?.let {
          val usedData = it.couponOnTrafficInGb()
          chart.usedData = usedData
        }
      } else {
        chart.usedData = if (groupUsageInfo != null) getUsageData(groupUsageInfo) else 0f
      }
    } else if (simContractType == ContractInfo.SimContractType.PREPAID_PERIOD.value) {
      val dateOfToday = sdfYearMonthDay.format(Date())
      lineUsageInfo.dailyUsageList!!.firstOrNull {
        it.targetDt == dateOfToday
      }?.let {
        val usedData = it.trafficInGb()
        chart.usedData = usedData
      }
    } else if (simContractType == ContractInfo.SimContractType.PREPAID_CAPACITY.value)  {
      val monthNow = sdfYearMonth.format(Date())
      lineUsageInfo.monthlyUsageList!!.firstOrNull { it.targetYM == monthNow }?.let {
        val dataUsedInMonth = it.trafficInGb()
        chart.usedData = dataUsedInMonth
      }
    }

    // The basic coupon and the carry-over coupons are counted only when basicCouponRemains is
    // present. The term ends today for daily plans, and on the last day of the current month for
    // monthly plans: the 30th in a 30-day month.
    lineUsageInfo.basicCouponRemains?.let {
      chart.basicCouponRemainData = lineUsageInfo.basicCouponRemainsInGb()
      when {
        contractInfo.isOCNDailyPlan() -> chart.basicCouponTermValidity =
            sdfYearMonthDay.format(Date())
        contractInfo.isOCNMonthlyPlan() -> chart.basicCouponTermValidity =
            sdfYearMonthDay.format(Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH,
                getActualMaximum(Calendar.DAY_OF_MONTH)) }.time)
      }

      // yyyyMMdd strings sort in date order, so the string comparisons test expiry. Only unexpired
      // coupons with capacity left are added, and maxOf keeps the latest expiry among them.
      lineUsageInfo.carryingOverCouponList?.forEach {
        if ((it.termValidity != null) &&
            sdfYearMonthDay.format(Date()) <= it.termValidity &&
            it.remainCapacityInGb() > 0) {
          chart.carryOverCouponData += it.remainCapacityInGb()
          chart.carryOverTermValidity =
              maxOf(chart.carryOverTermValidity, it.termValidity)
        }
      }
    }

    lineUsageInfo.additionalCouponList?.let { list ->
      val today = sdfYearMonthDay.format(Date())
      list.forEach {
        if ((it.termValidity != null) &&
            today <= it.termValidity &&
            it.remainCapacityInGb() > 0) {
          // The raw remaining capacity is stored here, not a GB value; the total below converts
          // the sum with toGB.
          chart.remainAdditionalCouponList.add(RemainAdditionalCouponData(it.remainCapacity?.toFloat() ?: 0f, it.termValidity))
        }
      }
    }

    // Total remaining is basic plus additional plus carry-over, and the total is used plus
    // remaining. Example: 1.0 used, 2.0 basic, additional raw capacities summing to 1.5 GB and 0.5
    // carry-over give 4.0 remaining and 5.0 total.
    chart.totalRemainData = chart.basicCouponRemainData +
        chart.remainAdditionalCouponList.map {
          it.capacity
        }.sum().toGB() +
        chart.carryOverCouponData

    chart.totalData = chart.usedData + chart.totalRemainData

    // chart.toMB() runs only after every sum, because those sums are built from GB values.
    chart.toMB()

    chart.couponOnOff = lineUsageInfo.couponOnOff

    // Music usage is set only when the first entry of aplList has a nonzero capacity; both
    // arguments receive the same not-expired sum.
    lineUsageInfo.aplCouponList?.let { aplList ->
      val captureMonth = sdfYearMonth.parse(selectedMonth)
      if ((sdfYearMonth.format(Date()) == sdfYearMonth.format(captureMonth))) {
        if (aplList.isNotEmpty() && aplList[0].capacityInByte != 0L) {
          chart.dataMusicUsage =
              DataMusicUsage(aplList.sumNotExpiredTraffic(),
                  aplList.sumNotExpiredTraffic())
        }
      }
    }
    return chart
  }

  /**
   * Adds basic coupon use, the traffic of the first carry-over coupon only, and the traffic of
   * each additional coupon whose term has not ended. A null term becomes "", which is below any
   * date string, so those coupons are left out.
   */
  private fun getUsageData(groupUsageInfo: GroupUsageInfo) : Float {
    var usedData = groupUsageInfo.basicCouponUseInGB()
    groupUsageInfo.carryingOverCouponList?.let {
      if (it.isNotEmpty()) {
        usedData += it[0].trafficInGb()
      }
    }
    val today = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).format(Date())
    groupUsageInfo.additionalCouponList?.forEach {
      val termValidity = it.termValidity ?: ""
      if (today <= termValidity) {
        usedData += it.trafficInGb()
      }
    }
    return usedData
  }

  /**
   * Mirrors filterOneSim, but usage, coupons and music data all come from the group info. Only the
   * coupon on/off state is taken from the line info.
   */
  private fun filterManySims(contractInfo: ContractInfo, usageInfo: LineUsageInfo, groupUsageInfo: GroupUsageInfo, simContractType: String,
                             selectedMonth: String): ChartData {
    val chart = ChartData()
    val sdfYearMonthDay = SimpleDateFormat("yyyyMMdd", Locale.JAPAN)
    val sdfYearMonth = SimpleDateFormat("yyyyMM", Locale.JAPAN)

    if (simContractType == ContractInfo.SimContractType.OCN_COURSE_MONTHLY.value)  {
      if ("production" != "staging" && "production" != "production") {
        val monthNow = sdfYearMonth.format(Date())
        groupUsageInfo.monthlyUsageList!!.firstOrNull { it.targetYM == monthNow }?.let {
          val dataUsedInMonth = it.couponOnTrafficInGb()
          chart.usedData = dataUsedInMonth
        }
      } else {
        chart.usedData = getUsageData(groupUsageInfo)
      }
    } else if (simContractType == ContractInfo.SimContractType.OCN_COURSE_DAILY.value) {
      if ("production" != "staging" && "production" != "production") {
        val dateOfToday = sdfYearMonthDay.format(Date())
        groupUsageInfo.dailyUsageList!!.firstOrNull { it.targetDt == dateOfToday }?.let {
          val usedData = it.couponOnTrafficInGb()
          chart.usedData = usedData
        }
      } else {
        chart.usedData = getUsageData(groupUsageInfo)
      }
    } else if (simContractType == ContractInfo.SimContractType.PREPAID_PERIOD.value) {
      val dateOfToday = sdfYearMonthDay.format(Date())
      groupUsageInfo.dailyUsageList!!.firstOrNull { it.targetDt == dateOfToday }?.let {
        val usedData = it.trafficInGb()
        chart.usedData = usedData
      }
    } else if (simContractType == ContractInfo.SimContractType.PREPAID_CAPACITY.value)  {
      val monthNow = sdfYearMonth.format(Date())
      groupUsageInfo.monthlyUsageList!!.firstOrNull { it.targetYM == monthNow }?.let {
        val dataUsedInMonth = it.trafficInGb()
        chart.usedData = dataUsedInMonth
      }
    }

    groupUsageInfo.basicCouponRemains?.let {
      chart.basicCouponRemainData = groupUsageInfo.basicCouponRemainsInGb()
      when {
        contractInfo.isOCNDailyPlan() -> chart.basicCouponTermValidity =
            sdfYearMonthDay.format(Date())
        contractInfo.isOCNMonthlyPlan() -> chart.basicCouponTermValidity =
            sdfYearMonthDay.format(Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH,
                getActualMaximum(Calendar.DAY_OF_MONTH)) }.time)
      }

      groupUsageInfo.carryingOverCouponList?.forEach {
        val today = sdfYearMonthDay.format(Date())
        if ((it.termValidity != null) && today <= it.termValidity &&
            it.remainCapacityInGb() > 0) {
          chart.carryOverCouponData += it.remainCapacityInGb()
          chart.carryOverTermValidity =
              maxOf(chart.carryOverTermValidity, it.termValidity)
        }
      }
    }
    groupUsageInfo.additionalCouponList?.let { list ->
      val today = sdfYearMonthDay.format(Date())
      list.forEach {
        if ((it.termValidity != null) && today <= it.termValidity &&
            it.remainCapacityInGb() > 0) {
          chart.remainAdditionalCouponList.add(RemainAdditionalCouponData(it.remainCapacity?.toFloat() ?: 0f,
              it.termValidity))
        }
      }
    }

    chart.totalRemainData = chart.basicCouponRemainData +
        chart.remainAdditionalCouponList.map {
          it.capacity
        }.sum().toGB() +
        chart.carryOverCouponData

    chart.totalData = chart.usedData + chart.totalRemainData

    chart.toMB()

    chart.couponOnOff = usageInfo.couponOnOff

    groupUsageInfo.aplCouponList?.let { aplList ->
      val captureMonth = sdfYearMonth.parse(selectedMonth)
      if ((sdfYearMonth.format(Date()) == sdfYearMonth.format(captureMonth))) {
        if (aplList.isNotEmpty() && aplList[0].capacityInByte != 0L) {
          chart.dataMusicUsage =
              DataMusicUsage(aplList.sumNotExpiredTraffic(),
                  aplList.sumNotExpiredTraffic())
        }
      }
    }
    return chart
  }

  suspend fun getAppVersionCode(): Int {
    return appLocalDataSource.getAppVersionCode().first()
  }

  suspend fun updateAppVersionCode() {
    appLocalDataSource.updateAppVersionCode()
  }

  /**
   * A year-month is stored, so the introduction counts as shown only within the month in which it
   * was last recorded; a new month gives false again.
   */
  suspend fun hasShowedIntroductionNewCourse(currentYM: String): Boolean {
    val lastShowedIntroduction = appLocalDataSource.getLastShowedIntroductionNewCourse().first()
    return lastShowedIntroduction == currentYM
  }

  suspend fun saveLastShowedIntroductionNewCourse(currentYM: String) {
    appLocalDataSource.setLastShowedIntroductionNewCourse(currentYM)
  }

  /**
   * Works the same way: the choice holds only for the year-month it was saved in.
   */
  suspend fun hasSelectedDoesNotShowSuggestBuyData(currentYM: String): Boolean {
    val selectedDate = appLocalDataSource.getLastSelectedDateDoesNotShowSuggestBuyData().first()
    return selectedDate == currentYM
  }

  suspend fun saveLastSelectedDateDoesNotShowSuggestBuyData(currentYM: String) {
    appLocalDataSource.setLastSelectedDateDoesNotShowSuggestBuyData(currentYM)
  }

  /**
   * The saved push notice setting of the mail setting; null until it was set.
   */
  suspend fun readNotifyFlag(): Boolean? = appLocalDataSource.getPushEnabled().first()

  /**
   * The saved mail notice setting; null until it was set.
   */
  suspend fun readMailFlag(): Boolean? = appLocalDataSource.getMailEnabled().first()

  /**
   * The logged-in account's email address, "" when none is saved.
   */
  suspend fun readEmail(): String = appLocalDataSource.getUserEmail().first().orEmpty()

  suspend fun savePushEnabled(enabled: Boolean) {
    appLocalDataSource.setPushEnabled(enabled)
  }

  suspend fun saveMailEnabled(enabled: Boolean) {
    appLocalDataSource.setMailEnabled(enabled)
  }

  /**
   * The tutorial explains the screens of a logged-in user, so it runs only while one is logged in.
   */
  suspend fun isTutorialEnabled(): Boolean = isLoggedIn()

  /**
   * Completed steps are stored as a set of step numbers; membership decides.
   */
  suspend fun isStepCompleted(step: Int): Boolean =
    step in appLocalDataSource.getTutorialCompletedSteps().first()

  suspend fun markStepCompleted(step: Int) {
    appLocalDataSource.addTutorialCompletedStep(step)
  }

  /**
   * Drops only the in-memory copies; the local store is untouched, so the next reads load from it
   * again.
   */
  fun clear() {
    cacheUserInfo = null
    cacheData = null
    cacheAds = null
  }

  // Settings kept by name: notification settings, maintenance information per service, and the
  // services chosen in the support tab.

  suspend fun saveSettingFlag(key: String, value: Boolean) {
    appLocalDataSource.saveBoolean(key, value)
  }

  suspend fun getSettingFlag(key: String): Boolean? = appLocalDataSource.getBoolean(key).first()

  suspend fun saveSettingNumber(key: String, value: Int) {
    appLocalDataSource.saveInt(key, value)
  }

  /**
   * Saves whether the service with [code] receives maintenance information: 1 yes, 0 no.
   */
  suspend fun saveReceiveInfo(code: String, value: Int) {
    // Each service gets its own key: code "A" is stored under "receive_info_A".
    appLocalDataSource.saveInt("receive_info_$code", value)
  }

  suspend fun getReceiveInfo(code: String): Int? = appLocalDataSource.getInt("receive_info_$code").first()

  /**
   * The list is read from the store under "selected_service_codes".
   */
  suspend fun getSelectedServiceCodes(): List<String> =
    appLocalDataSource.getListOf("selected_service_codes", String::class.java)

  /**
   * Writes the flag at once; the caller is not a coroutine.
   */
  fun putBoolean(key: String, value: Boolean) {
    // runBlocking holds the calling thread until the save has finished.
    runBlocking { appLocalDataSource.saveBoolean(key, value) }
  }

  suspend fun saveNotificationPermit(permit: Boolean) = saveSettingFlag("notification_permit", permit)

  suspend fun savePermitFlag(flag: Boolean) = saveSettingFlag("permit_info_flag", flag)

  suspend fun getPermitInfoFlag(): Boolean? = getSettingFlag("permit_info_flag")

  suspend fun savePermitInfo(permitInfo: Boolean) = saveSettingFlag("permit_info", permitInfo)

  suspend fun getPermitInfo(): Boolean? = getSettingFlag("permit_info")

  suspend fun getPermitInfoPersonalize(): Boolean? = getSettingFlag("permit_info_personalize")

  suspend fun savePermitInfoAgreed(agreed: Boolean) = saveSettingFlag("permit_info_agreed", agreed)

  suspend fun getPermitInfoAgreed(): Boolean? = getSettingFlag("permit_info_agreed")

  suspend fun saveVpReminderPermit(permit: Boolean) = saveSettingFlag("vp_reminder", permit)

  suspend fun getVpReminder(): Boolean? = getSettingFlag("vp_reminder")

  suspend fun saveNotificationType(notificationType: Int) = saveSettingNumber("notification_type", notificationType)

  /**
   * Saves the product codes that the personalised notifications of [type] are for.
   */
  suspend fun storePersonalizeProducts(type: Int, productCds: List<String>?) {
    // A null list is stored as empty. Each type has its own key: type 2 uses
    // "personalize_products_2".
    appLocalDataSource.saveList("personalize_products_$type", productCds.orEmpty())
  }

  suspend fun storeProducts(type: Int, productCds: List<String>?) {
    // Like storePersonalizeProducts, but under "products_$type".
    appLocalDataSource.saveList("products_$type", productCds.orEmpty())
  }

  // Contract choice: the customer numbers (N番) of an account that holds several, and the names
  // the user gives them.

  /**
   * Saves the customer number of the chosen contract.
   */
  suspend fun saveSelectedLineNo(contractNo: String) {
    appLocalDataSource.saveString(SELECTED_CONTRACT_NO, contractNo)
  }

  /**
   * Stores the login data with the chosen contract, and keeps it as the cached user info.
   */
  suspend fun saveLoginResponse(loginResponse: LoginResponse) {
    // Both the store and the memory cache are updated, so getUserInfo returns this response
    // without a network request.
    appLocalDataSource.saveUserInfo(loginResponse)
    cacheUserInfo = loginResponse
  }

  suspend fun saveLineContractType(lineContractType: String?) {
    appLocalDataSource.saveString("line_contract_type", lineContractType.orEmpty())
  }

  suspend fun saveAuthLineContractType(lineContractType: String) {
    appLocalDataSource.saveString("auth_line_contract_type", lineContractType)
  }

  suspend fun saveLineNo(lineNo: String) {
    appLocalDataSource.setLineNo(lineNo)
  }

  /**
   * Tells the screens that show the contract that another customer number has been chosen.
   */
  suspend fun finishSelection() {
    // When no contract number is saved, the event is still posted, with "".
    val contractNo = appLocalDataSource.getString(SELECTED_CONTRACT_NO).first().orEmpty()
    EventBus.getDefault().post(NBanSwitchEvent(contractNo))
  }

  suspend fun getNbanInfos(): List<NbanInfo> = appLocalDataSource.getListOf(NBAN_INFOS, NbanInfo::class.java)

  suspend fun saveNbanInfos(list: List<NbanInfo>) {
    appLocalDataSource.saveList(NBAN_INFOS, list)
  }

  /**
   * The customer numbers to choose from, in the order of the login data, each with the name the
   * user gave it, else its contract's name.
   */
  suspend fun loadNbanInfos(): List<com.garrebex.ocnmobileone.ui.main.selectnban.NbanInfo> {
    // Saved names are matched on name equal to contractName, and the first match wins. The label
    // falls back from the custom name to the contract name, then to nBan, then to "".
    val names = getNbanInfos()
    return getUserInfo()?.contractInfoList?.contractInfo.orEmpty().map { contract ->
      val customName = names.firstOrNull { it.name == contract.contractName }?.customName
      com.garrebex.ocnmobileone.ui.main.selectnban.NbanInfo(
        customName ?: contract.contractName ?: contract.nBan.orEmpty(),
        contract.nBan
      )
    }
  }

  /**
   * These keys are shared by the matching save and read methods, so both sides must use the same
   * constant.
   */
  private companion object {
    const val SELECTED_CONTRACT_NO = "selected_contract_no"
    const val NBAN_INFOS = "nban_infos"
    const val VP_USER_ID = "vp_user_id"
  }
}
