package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garrebex.ocnmobileone.BuildConfig
import com.garrebex.ocnmobileone.data.source.local.entities.DailyUsageCache
import com.garrebex.ocnmobileone.data.source.local.entities.LineInfo
import com.garrebex.ocnmobileone.data.source.local.entities.NoticeMessage
import com.garrebex.ocnmobileone.data.source.local.entities.UserSetting
import com.garrebex.ocnmobileone.data.source.remote.api.response.AdsResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.LoginResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.MainResponse

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

@Suppress("EXPERIMENTAL_API_USAGE")
class AppLocalDataSource @Inject constructor(
    private val dataStore: DataStore<Preferences>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val gson: Gson
) {

    /**
     * get device id
     */
    suspend fun getUUID(): Flow<String?> = withContext(dispatcher) {
        dataStore.edit { currentSettings ->
            // create the UUID if none is stored yet
            if (currentSettings[DeviceIdKey] == null) {
                currentSettings[DeviceIdKey] = java.util.UUID.randomUUID().toString()
            }
        }

        dataStore.data.map { currentSettings ->
            currentSettings[DeviceIdKey]
        }

    }

    /*
     * save auth key
     */
    suspend fun setAuthKey(authKey: String) {
        withContext(dispatcher) {
            dataStore.edit { currentSettings ->
                currentSettings[AuthKeyID] = authKey
            }
        }
    }

    /*
     * get auth key
     */
    suspend fun getAuthKeyId(): Flow<String> = withContext(dispatcher) {
        dataStore.data
            .map { currentSettings ->
                currentSettings[AuthKeyID]
            }
            .map { authKey ->
                authKey ?: ""
            }
    }

    /*
    * save current line no
    */
    suspend fun setLineNo(lineNo: String) {
        withContext(dispatcher) {
            dataStore.edit { currentSettings ->
                currentSettings[LineNoToLoadDataKey] = lineNo
            }
        }
    }

    /*
    * get current line no
    */
    suspend fun getLineNo(): Flow<String?> = withContext(dispatcher) {
        dataStore.data.map { currentSettings ->
            currentSettings[LineNoToLoadDataKey]
        }
    }

    private fun <T> getList(jsonArray: String, clazz: Class<T>): List<T> {
        val typeOfT = TypeToken.getParameterized(List::class.java, clazz).type
        return gson.fromJson(jsonArray, typeOfT)
    }

    /*
    *  save data main
    */
    suspend fun setData(mainResponse: MainResponse) {
        withContext(dispatcher) {
            dataStore.edit { currentSettings ->
                currentSettings[RegisteredDataTypeListJSON] = gson.toJson(mainResponse.registeredDataTypeList)
                currentSettings[DataPaymentTypeJSON] = gson.toJson(mainResponse.dataPaymentType)
                currentSettings[GreenFilteringTypeJSON] = gson.toJson(mainResponse.greenFilteringType)
                currentSettings[CustomFilterJSON] = gson.toJson(mainResponse.customFilterList)
                currentSettings[OptionServiceListJSON] = gson.toJson(mainResponse.optionServiceList)
                currentSettings[FixedServiceOptionListJSON] = gson.toJson(mainResponse.fixedServiceOptionList)
                currentSettings[SubscribedServiceListJSON] = gson.toJson(mainResponse.subscribedServiceList)
                currentSettings[KaihakuListJSON] = gson.toJson(mainResponse.kaihakuList)
                currentSettings[AlreadyLoggedInLineJSON] = gson.toJson(mainResponse.alreadyLoggedInLine)
                currentSettings[AppInfoJSON] = gson.toJson(mainResponse.appInfo)
                currentSettings[KaihakuOptionServiceListJSON] = gson.toJson(mainResponse.kaihakuOptionServiceList)
                currentSettings[KEY_RC] = gson.toJson(mainResponse.rc)
                currentSettings[KEY_RH] = mainResponse.rh.orEmpty()
                currentSettings[KEY_REL] = mainResponse.rel.orEmpty()
                currentSettings[KEY_MSG] = mainResponse.msg.orEmpty()
            }
        }
    }

    /*
    * get data main
    */
    suspend fun getData(): Flow<MainResponse?> = withContext(dispatcher) {

        dataStore.data
            .map { currentSettings -> currentSettings }
            .map { currentSettings ->
                MainResponse().apply {
                    registeredDataTypeList =
                        gson.fromJson<MutableList<DataTypeCache>>(
                            currentSettings[RegisteredDataTypeListJSON],
                            object : TypeToken<MutableList<DataTypeCache>>() {}.type
                        )

                    dataPaymentType = gson.fromJson<MutableList<CommonPropertyCache>>(
                        currentSettings[DataPaymentTypeJSON],
                        object : TypeToken<MutableList<CommonPropertyCache>>() {}.type
                    )

                    greenFilteringType = gson.fromJson<CommonPropertyCache>(
                        currentSettings[GreenFilteringTypeJSON],
                        object : TypeToken<CommonPropertyCache>() {}.type
                    )

                    customFilterList = gson.fromJson<FilterDataCache>(
                        currentSettings[CustomFilterJSON],
                        object : TypeToken<FilterDataCache>() {}.type
                    )

                    optionServiceList = gson.fromJson<MutableList<OptionCache>>(
                        currentSettings[OptionServiceListJSON],
                        object : TypeToken<MutableList<OptionCache>>() {}.type
                    )

                    fixedServiceOptionList = gson.fromJson<MutableList<OptionCache>>(
                        currentSettings[FixedServiceOptionListJSON],
                        object : TypeToken<MutableList<OptionCache>>() {}.type
                    )

                    subscribedServiceList = gson.fromJson<MutableList<OptionCache>>(
                        currentSettings[SubscribedServiceListJSON],
                        object : TypeToken<MutableList<OptionCache>>() {}.type
                    )

                    kaihakuList = gson.fromJson<MutableList<LineItemCache>>(
                        currentSettings[KaihakuListJSON],
                        object : TypeToken<MutableList<LineItemCache>>() {}.type
                    )

                    alreadyLoggedInLine = gson.fromJson<LineItemCache>(
                        currentSettings[AlreadyLoggedInLineJSON],
                        object : TypeToken<LineItemCache>() {}.type
                    )

                    kaihakuOptionServiceList = gson.fromJson<MutableList<OptionCache>>(
                        currentSettings[KaihakuOptionServiceListJSON],
                        object : TypeToken<MutableList<OptionCache>>() {}.type
                    )

                    appInfo = gson.fromJson<AppInfoCache>(
                        currentSettings[AppInfoJSON],
                        object : TypeToken<AppInfoCache>() {}.type
                    )
                    rc = currentSettings[KEY_RC]
                    rh = currentSettings[KEY_RH]
                    rel = currentSettings[KEY_REL]
                    msg = currentSettings[KEY_MSG]
                }

            }
            .flowOn(dispatcher)

    }

    /**
     * save user info
     */
    suspend fun saveUserInfo(loginResponse: LoginResponse) {
        withContext(dispatcher) {
            dataStore.edit { currentSettings ->
                currentSettings[UserInfoJSON] = gson.toJson(loginResponse)
            }
        }
    }

    /**
     * get user info
     */
    suspend fun getUserInfo() = withContext(dispatcher) {
        dataStore.data
            .map { currentSettings -> currentSettings[UserInfoJSON] }
            .map { userInfo ->
                gson.fromJson<LoginResponse>(userInfo, object : TypeToken<LoginResponse>() {}.type)
            }
            .flowOn(dispatcher)
    }

    /**
     * save user email
     */
    suspend fun saveUserEmail(email: String) {
        withContext(dispatcher) {
            dataStore.edit { currentSettings ->
                currentSettings[UserEmailKey] = email
            }
        }
    }

    /**
     * save user password
     */
    suspend fun saveUserPassword(password: String) {
        withContext(dispatcher) {
            dataStore.edit { currentSettings ->
                currentSettings[UserPasswordKey] = password
            }
        }
    }

    /**
     * get user email
     */
    suspend fun getUserEmail() = withContext(dispatcher) {
        dataStore.data
            .map { currentSettings ->
                currentSettings[UserEmailKey]
            }
            .map { email ->
                email ?: ""
            }
    }

    /**
     * get user password
     */
    suspend fun getUserPassword() = withContext(dispatcher) {
        dataStore.data
            .map { currentSettings ->
                currentSettings[UserPasswordKey]
            }
            .map { password ->
                password ?: ""
            }
    }

    /**
     * save user daily usage cache
     */
    suspend fun saveDailyUsageCache(dailyUsageCache: DailyUsageCache) {
        withContext(dispatcher) {
            dataStore.edit { currentSettings ->
                currentSettings[DailyUsageKey] = gson.toJson(dailyUsageCache)
            }
        }
    }


    /**
     * get user daily usage cache
     */
    suspend fun getDailyUsageCache() = withContext(dispatcher) {
        dataStore.data
            .map { currentSettings ->
                currentSettings[DailyUsageKey]
            }
            .map { dailyUsage ->
                gson.fromJson<DailyUsageCache>(
                    dailyUsage,
                    object : TypeToken<DailyUsageCache>() {}.type
                )
            }.flowOn(dispatcher)
    }

    /**
     * save LineInfo
     */
    suspend fun saveLineInfos(list: List<LineInfo>) {
        withContext(dispatcher) {
            dataStore.edit { currentSettings ->
                currentSettings[LINE_INFO] = gson.toJson(list)
            }
        }
    }


    /**
     * get LineInfo
     */
    suspend fun getLineInfos(): Flow<List<LineInfo>> = withContext(dispatcher) {
        dataStore.data.map { currentSettings ->
            currentSettings[LINE_INFO]
        }.map { lineInfo ->
            gson.fromJson<List<LineInfo>>(
                lineInfo,
                object : TypeToken<List<LineInfo>>() {}.type
            )
        }
    }


    /**
     * save ads info
     */
    suspend fun saveAdsInfo(adsResponse: AdsResponse) {
        withContext(dispatcher) {
            dataStore.edit { currentSettings ->
                currentSettings[ADS_INFO] = gson.toJson(adsResponse)
            }
        }
    }


    /**
     * get ads info
     */
    suspend fun getAdsInfo(): Flow<AdsResponse> = withContext(dispatcher) {
        dataStore.data.map { currentSettings ->
            currentSettings[ADS_INFO]
        }.map { ads ->
            gson.fromJson<AdsResponse>(ads, object : TypeToken<AdsResponse>() {}.type)
        }
    }

    /**
     * save show DPoint Dialog
     */
    suspend fun saveShowedFirstTimeDPointDialog() {
        withContext(dispatcher) {
            dataStore.edit { currentSettings ->
                currentSettings[KEY_SHOWED_DPOINT_DIALOG_FIRST_TIME] = true
            }
        }
    }

    /**
     * get ShowedDPointDialogFirstTime
     */
    suspend fun getShowedFirstTimeDPointDialog() =
        withContext(dispatcher) {
            dataStore.data
                .map {
                    it[KEY_SHOWED_DPOINT_DIALOG_FIRST_TIME] ?: false
                }
        }

    /**
     * save ShowedFirstTimeSubscribeMaintenanceDialog
     */
    suspend fun saveShowedFirstTimeSubscribeMaintenanceDialog() {
        withContext(dispatcher) {
            dataStore.edit { currentSettings ->
                currentSettings[KEY_SHOWED_SUBSCRIBE_PLANNED_MAINTENANCE_FIRST_TIME] = true
            }
        }
    }


    /**
     * get ShowedFirstTimeSubscribeMaintenanceDialog
     */
    suspend fun getShowedFirstTimeSubscribeMaintenanceDialog() =
        withContext(dispatcher) {
            dataStore.data
                .map {
                    it[KEY_SHOWED_SUBSCRIBE_PLANNED_MAINTENANCE_FIRST_TIME] ?: false
                }
        }

    /**
     * save user setting
     */
    suspend fun saveUserSetting(userSetting: UserSetting) {
        withContext(dispatcher) {
            dataStore.edit { currentSetting ->
                currentSetting[USER_SETTING] = gson.toJson(userSetting)
            }
        }
    }

    /**
     * get user setting
     */
    suspend fun getUserSetting(): Flow<UserSetting?> = withContext(dispatcher) {
        dataStore.data.map { currentSetting ->
            currentSetting[USER_SETTING]
        }.map {
            gson.fromJson<UserSetting>(it, object : TypeToken<UserSetting>() {}.type)
        }
    }

    /**
     * save willShowAPNSwitchDialog
     */
    suspend fun saveWillShowAPNSwitchDialog(will: Boolean) {
        withContext(dispatcher) {
            dataStore.edit { currentSetting ->
                currentSetting[WILL_SHOW_APN_SWITCH_DIALOG] = will
            }
        }
    }


    /**
     * get WillShowAPNSwitchDialog
     */
    suspend fun getWillShowAPNSwitchDialog() = withContext(dispatcher) {
        dataStore.data.map {
            it[WILL_SHOW_APN_SWITCH_DIALOG] ?: true
        }
    }

    /**
     * save WillShowRunOutLowSpeedDataDialog
     */
    suspend fun saveWillShowRunOutLowSpeedDataDialog(will: Boolean) {
        withContext(dispatcher) {
            dataStore.edit { currentSetting ->
                currentSetting[WILL_SHOW_RUN_OUT_LOW_SPEED_DATA_DIALOG] = will
            }
        }
    }

    /**
     * get WillShowRunOutLowSpeedDataDialog
     */
    suspend fun getWillShowRunOutLowSpeedDataDialog() = withContext(dispatcher) {
        dataStore.data.map {
            it[WILL_SHOW_RUN_OUT_LOW_SPEED_DATA_DIALOG] ?: true
        }
    }


    /**
     * keep remember maintenance popup
     */
    suspend fun setRememberMaintenance(remember: Boolean) {
        withContext(dispatcher) {
            dataStore.edit { currentSettings ->
                currentSettings[KEY_REMEMBER_MAINTENANCE] = remember
            }
        }
    }

    /**
     * get remember maintenance popup
     */
    suspend fun getRememberMaintenance() = withContext(dispatcher) {
        dataStore.data
            .map { currentSettings -> currentSettings[KEY_REMEMBER_MAINTENANCE] ?: false }
    }

    /**
     * save NoticeMessage
     */
    suspend fun saveNoticeMessage(noticeMessage: NoticeMessage?) {
        withContext(dispatcher) {
            dataStore.edit { currentSettings ->
                currentSettings[NoticeMessageKey] = gson.toJson(noticeMessage)
            }
        }
    }

    /**
     * get NoticeMessage
     */
    suspend fun getNoticeMessage() = withContext(dispatcher) {
        dataStore.data
            .map { currentSettings ->
                currentSettings[NoticeMessageKey]
            }
            .map {
                gson.fromJson<NoticeMessage>(it, object : TypeToken<NoticeMessage>() {}.type)
            }
            .flowOn(dispatcher)
    }

    /**
     * update new app version code value
     */
    suspend fun updateAppVersionCode() {
        withContext(dispatcher) {
            dataStore.edit { currentSettings ->
                val versionCode = BuildConfig.VERSION_CODE
                currentSettings[APP_VERSION_CODE_KEY] = versionCode
            }
        }
    }

    /**
     * get app version code value
     */
    suspend fun getAppVersionCode() = withContext(dispatcher) {
        dataStore.data.map {
            it[APP_VERSION_CODE_KEY] ?: 0
        }
    }

    /**
     * save lastShown Introduction NewCourse
     */
    suspend fun setLastShowedIntroductionNewCourse(currentYM: String) {
        withContext(dispatcher) {
            dataStore.edit { currentSettings ->
                currentSettings[APP_SHOW_INTRO_NEW_COURSE_LAST_DATE] = currentYM
            }
        }
    }

    /**
     * get lastShown Introduction NewCourse
     */
    suspend fun getLastShowedIntroductionNewCourse() = withContext(dispatcher) {
        dataStore.data.map {
            it[APP_SHOW_INTRO_NEW_COURSE_LAST_DATE] ?: ""
        }
    }

    /**
     * save lastSelected Date DoesNotShowSuggestBuyData
     */
    suspend fun setLastSelectedDateDoesNotShowSuggestBuyData(currentYM: String) {
        withContext(dispatcher) {
            dataStore.edit { currentSettings ->
                currentSettings[APP_KEEP_LAST_SELECTED_DATE_ISNOT_SUGGEST_TO_BUY_DATAS] =
                    currentYM
            }
        }
    }

    /**
     * get lastSelected Date DoesNotShowSuggestBuyData
     */
    suspend fun getLastSelectedDateDoesNotShowSuggestBuyData() = withContext(dispatcher) {
        dataStore.data.map {
            it[APP_KEEP_LAST_SELECTED_DATE_ISNOT_SUGGEST_TO_BUY_DATAS] ?: ""
        }
    }

    /**
     * clear app data
     */
    suspend fun clear() {
        withContext(dispatcher) {
            val appCode = getAppVersionCode().first()
            val closeIntroTopKey = getShowedFirstTimeDPointDialog().first()
            val closePlannedMaintenance = getShowedFirstTimeSubscribeMaintenanceDialog().first()

            /**
             * Clears all values in the data store except these 3 values.
             */
            dataStore.edit { currentSettings ->
                // clear all
                currentSettings.clear()

                // restore the values that are kept
                currentSettings[APP_VERSION_CODE_KEY] = appCode
                currentSettings[KEY_SHOWED_DPOINT_DIALOG_FIRST_TIME] = closeIntroTopKey
                currentSettings[KEY_SHOWED_SUBSCRIBE_PLANNED_MAINTENANCE_FIRST_TIME] =
                    closePlannedMaintenance
            }
        }
    }
}
