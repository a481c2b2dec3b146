package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garrebex.ocnmobileone.data.source.local.api.adsDataId
import com.garrebex.ocnmobileone.data.source.local.api.appVersionCodeId
import com.garrebex.ocnmobileone.data.source.local.api.authKeyId
import com.garrebex.ocnmobileone.data.source.local.api.dailyUsageCacheId
import com.garrebex.ocnmobileone.data.source.local.api.decrypt
import com.garrebex.ocnmobileone.data.source.local.api.deviceUUID
import com.garrebex.ocnmobileone.data.source.local.api.encrypt
import com.garrebex.ocnmobileone.data.source.local.api.isRememberSubscribe
import com.garrebex.ocnmobileone.data.source.local.api.lastSelectedDateDoesNotShowSuggestBuyDataId
import com.garrebex.ocnmobileone.data.source.local.api.lastShowedIntroductionNewCourseId
import com.garrebex.ocnmobileone.data.source.local.api.lineNoId
import com.garrebex.ocnmobileone.data.source.local.api.mailEnabledId
import com.garrebex.ocnmobileone.data.source.local.api.mainDataId
import com.garrebex.ocnmobileone.data.source.local.api.noticeMessageId
import com.garrebex.ocnmobileone.data.source.local.api.pushEnabledId
import com.garrebex.ocnmobileone.data.source.local.api.saveLineDataId
import com.garrebex.ocnmobileone.data.source.local.api.showedFirstTimeDPointDialogId
import com.garrebex.ocnmobileone.data.source.local.api.showedFirstTimeSubscribeMaintenanceDialogId
import com.garrebex.ocnmobileone.data.source.local.api.tutorialCompletedStepsId
import com.garrebex.ocnmobileone.data.source.local.api.userEmailId
import com.garrebex.ocnmobileone.data.source.local.api.userInfoId
import com.garrebex.ocnmobileone.data.source.local.api.userPassId
import com.garrebex.ocnmobileone.data.source.local.api.userSettingId
import com.garrebex.ocnmobileone.data.source.local.api.weatherRegionGroupsId
import com.garrebex.ocnmobileone.data.source.local.api.weatherRegionId
import com.garrebex.ocnmobileone.data.source.local.api.personalSettingId
import com.garrebex.ocnmobileone.data.source.local.api.willShowAPNSwitchDialogId
import com.garrebex.ocnmobileone.data.source.local.api.willShowRunOutLowSpeedDataId
import com.garrebex.ocnmobileone.data.source.local.entities.DailyUsageCache
import com.garrebex.ocnmobileone.data.source.local.entities.LineInfo
import com.garrebex.ocnmobileone.data.source.local.entities.NoticeMessage
import com.garrebex.ocnmobileone.data.source.local.entities.PersonalSetting
import com.garrebex.ocnmobileone.data.source.local.entities.UserSetting
import com.garrebex.ocnmobileone.data.source.remote.api.response.AdsResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.LoginResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.MainResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.RegionResponse
import com.garrebex.ocnmobileone.ui.personal.weather.setting.RegionGroup

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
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
    suspend fun getUUID(): Flow<String> = withContext(dispatcher) {
        // Stores a random UUID without dashes as the device id if none is saved yet.
        dataStore.edit { preferences ->
            // Writes only when absent, so an id saved earlier is never replaced on later runs.
            if (preferences[deviceUUID] == null) {
                preferences[deviceUUID] = UUID.randomUUID().toString().replace("-", "")
            }
        }

        /**
         * Emits the saved device id for every preferences snapshot from upstream.
         */
        dataStore.data.map { value ->
            value[deviceUUID]!!
        }
    }

    /*
     * save auth key
     */
    suspend fun setAuthKey(authKey: String) {
        withContext(dispatcher) {
            dataStore.edit {
                // Only the output of encrypt is persisted, never the plain authKey.
                it[authKeyId] = authKey.encrypt()
            }
        }
    }

    /*
     * get auth key
     */
    suspend fun getAuthKeyId(): Flow<String?> = withContext(dispatcher) {
        dataStore.data
            .map { value ->
                // Emits null when no auth key is stored; no default is substituted.
                value[authKeyId]
            }
            .map { value ->
                // A null value is passed on as null without calling decrypt, so an absent id
                // reaches the collector as null.
                value?.let { it.decrypt() }
            }
    }

    /*
    * save current line no
    */
    suspend fun setLineNo(lineNo: String): Preferences = withContext(dispatcher) {
        // Returns the preferences as committed, so callers see the value just written.
        dataStore.edit {
            it[lineNoId] = lineNo
        }
    }

    /*
    * get current line no
    */
    suspend fun getLineNo(): Flow<String> = withContext(dispatcher) {
        dataStore.data.map { value ->
            // If lineNoId is absent, an empty string is emitted, so collection carries on.
            var passkey = value.get(lineNoId)
            passkey.orEmpty()
        }
    }

    private fun <T> getList(jsonArray: String, clazz: Class<T>): List<T> {
        val typeOfT = TypeToken.getParameterized(List::class.java, clazz).type
        return gson.fromJson(jsonArray, typeOfT)
    }

    /*
    *  save data main
    */
    suspend fun setData(mainResponse: MainResponse): Preferences = withContext(dispatcher) {
        dataStore.edit {
            // Overwrites any earlier entry with the whole response as JSON; the committed
            // preferences are returned.
            val json = gson.toJson(mainResponse)
            it[mainDataId] = json
        }
    }

    /*
    * get data main
    */
    suspend fun getData(): Flow<MainResponse?> = withContext(dispatcher) {
        dataStore.data
            .map { value ->
                // An absent key emits null, and every Preferences update re-emits even if this
                // value is unchanged.
                value[mainDataId]
            }
            .map { value ->
                // A null or empty string yields null, while malformed JSON throws to the collector
                // and stops the flow.
                gson.fromJson(value, MainResponse::class.java)
            }
    }

    /**
     * save user info
     */
    suspend fun saveUserInfo(loginResponse: LoginResponse) {
        withContext(dispatcher) {
            // edit suspends until the change is persisted, so a read after this returns sees it;
            // each save replaces the whole JSON under userInfoId.
            dataStore.edit {
                it[userInfoId] = gson.toJson(loginResponse)
            }
        }
    }

    /**
     * get user info
     */
    // Reads the stored user info JSON and parses it into a LoginResponse.
    suspend fun getUserInfo(): Flow<LoginResponse?> = withContext(dispatcher) {
        dataStore.data
            .map { value ->
                // Emits null when the snapshot has no userInfoId entry; one emission per snapshot.
                value[userInfoId]
            }
            .map { value ->
                // Gson returns null for a null or empty string; malformed JSON throws, ending
                // collection.
                gson.fromJson(value, LoginResponse::class.java)
            }
    }

    /**
     * save user email
     */
    suspend fun saveUserEmail(email: String) {
        withContext(dispatcher) {
            // The email is passed through encrypt() before it is stored, so readers must reverse
            // that step.
            dataStore.edit { preferences ->
                preferences[userEmailId] = email.encrypt()
            }
        }
    }

    /**
     * save user password
     */
    suspend fun saveUserPassword(password: String) {
        withContext(dispatcher) {
            dataStore.edit {
                // This method writes only the encrypt() output under userPassId, never the plain
                // password.
                it[userPassId] = password.encrypt()
            }
        }
    }

    /**
     * get user email
     */
    suspend fun getUserEmail(): Flow<String?> = withContext(dispatcher) {
        dataStore.data
            .map { value ->
                // An absent email key emits null rather than failing the flow.
                value[userEmailId]
            }
            .map { value ->
                // Null passes through unchanged; decrypt runs only on non-null values.
                value?.decrypt()
            }
    }

    /**
     * get user password
     */
    suspend fun getUserPassword(): Flow<String?> = withContext(dispatcher) {
        dataStore.data
            .map { value ->
                // Emits null when the snapshot has no userPassId entry; one emission per snapshot.
                value[userPassId]
            }
            .map { value ->
                // Null passes through unchanged; decrypt runs only on non-null values.
                value?.decrypt()
            }
    }

    /**
     * save user daily usage cache
     */
    suspend fun saveDailyUsageCache(dailyUsageCache: DailyUsageCache) {
        withContext(dispatcher) {
            // Stores the whole cache as one JSON string, replacing any earlier value under this
            // key.
            dataStore.edit { preferences ->
                val data = gson.toJson(dailyUsageCache)
                preferences[dailyUsageCacheId] = data
            }
        }
    }

    /**
     * get user daily usage cache
     */
    suspend fun getDailyUsageCache(): Flow<DailyUsageCache?> = withContext(dispatcher) {
        // Each call builds a fresh chain: DataStore snapshot, then the stored string, then the
        // parsed cache.
        dataStore.data
            .map { value ->
                // A missing key emits null rather than skipping, and unrelated preference changes
                // re-emit the same string.
                value[dailyUsageCacheId]
            }
            .map { value ->
                // Gson returns null for a null or empty string, while malformed JSON throws and
                // ends collection.
                gson.fromJson(value, DailyUsageCache::class.java)
            }
    }

    /**
     * save LineInfo
     */
    suspend fun saveLineInfos(list: List<LineInfo>) {
        withContext(dispatcher) {
            // The whole list is stored as one JSON array, so an empty list writes an empty array
            // rather than removing the key.
            dataStore.edit { preferences ->
                val lineData = gson.toJson(list)
                preferences[saveLineDataId] = lineData
            }
        }
    }

    /**
     * get LineInfo
     */
    suspend fun getLineInfos(): Flow<List<LineInfo>> = withContext(dispatcher) {
        dataStore.data
            .map { preference -> preference[saveLineDataId] }
            // Missing or unparsable line data yields an empty list
            .map { lineData -> lineData?.let { getList(it, LineInfo::class.java) } ?: emptyList() }
    }

    /**
     * save ads info
     */
    suspend fun saveAdsInfo(adsResponse: AdsResponse): Preferences = withContext(dispatcher) {
        // Replaces any earlier JSON stored under adsDataId and returns the Preferences as they
        // are after the edit.
        dataStore.edit {
            it[adsDataId] = gson.toJson(adsResponse)
        }
    }

    /**
     * get ads info
     */
    suspend fun getAdsInfo(): Flow<AdsResponse?> = withContext(dispatcher) {
        // The order matters: preferences are reduced to the ads string first, then parsed.
        dataStore.data
            .map { value ->
                // Emits null when no ads data is stored; the raw string passes on unparsed.
                value[adsDataId]
            }
            .map { value ->
                // Parses each emission with the source's Gson; malformed JSON makes fromJson
                // throw, ending collection.
                gson.fromJson(value, AdsResponse::class.java)
            }
    }

    /**
     * save show DPoint Dialog
     */
    suspend fun saveShowedFirstTimeDPointDialog() {
        withContext(dispatcher) {
            // This only ever sets the flag to true and never clears it.
            dataStore.edit { preferences ->
                preferences[showedFirstTimeDPointDialogId] = true
            }
        }
    }

    /**
     * get ShowedDPointDialogFirstTime
     */
    suspend fun getShowedFirstTimeDPointDialog(): Flow<Boolean> = withContext(dispatcher) {
        // An absent key means the dialog was never recorded as shown, so this emits false.
        dataStore.data.map { value ->
            value[showedFirstTimeDPointDialogId] ?: false
        }
    }

    /**
     * save ShowedFirstTimeSubscribeMaintenanceDialog
     */
    suspend fun saveShowedFirstTimeSubscribeMaintenanceDialog() {
        withContext(dispatcher) {
            // A one-way flag: it is written as true to record that the dialog was shown, and
            // never reset here.
            dataStore.edit { preferences ->
                preferences[showedFirstTimeSubscribeMaintenanceDialogId] = true
            }
        }
    }

    /**
     * get ShowedFirstTimeSubscribeMaintenanceDialog
     */
    suspend fun getShowedFirstTimeSubscribeMaintenanceDialog(): Flow<Boolean> =
        withContext(dispatcher) {
            // Emits false rather than null when the key was never written, keeping the
            // downstream type non-nullable.
            dataStore.data.map { value ->
                value[showedFirstTimeSubscribeMaintenanceDialogId] ?: false
            }
        }

    /**
     * save user setting
     */
    suspend fun saveUserSetting(userSetting: UserSetting) {
        withContext(dispatcher) {
            dataStore.edit {
                it[userSettingId] = gson.toJson(userSetting)
            }
        }
    }

    /**
     * get user setting
     *
     * A cold flow that maps every Preferences snapshot to one UserSetting. Nothing is read until
     * the flow is collected.
     */
    suspend fun getUserSetting(): Flow<UserSetting> = withContext(dispatcher) {
        dataStore.data.map { value ->
            val userSettingJsonString = value[userSettingId]
            // Falls back to a default setting when nothing is stored or the JSON parses to null
            val userSetting: UserSetting = userSettingJsonString?.let {
                // A stored string that is not valid JSON makes fromJson throw, which ends the
                // collection instead of falling back to the default.
                gson.fromJson(it, UserSetting::class.java)
            } ?: UserSetting()
            userSetting
        }
    }

    /**
     * save willShowAPNSwitchDialog
     */
    suspend fun saveWillShowAPNSwitchDialog(will: Boolean) {
        withContext(dispatcher) {
            dataStore.edit {
                // Overwrites the stored flag with the given value.
                it[willShowAPNSwitchDialogId] = will
            }
        }
    }

    /**
     * get WillShowAPNSwitchDialog
     *
     * Emits one Boolean per preferences snapshot. Equal values are not deduplicated here.
     */
    suspend fun getWillShowAPNSwitchDialog(): Flow<Boolean> = withContext(dispatcher) {
        dataStore.data.map { value ->
            // An unset key counts as false, so a snapshot without the key still emits a value.
            val willShowAPNSwitchDialog = value[willShowAPNSwitchDialogId]  ?: false
            willShowAPNSwitchDialog
        }
    }

    /**
     * save WillShowRunOutLowSpeedDataDialog
     */
    suspend fun saveWillShowRunOutLowSpeedDataDialog(will: Boolean) {
        withContext(dispatcher) {
            dataStore.edit {
                it[willShowRunOutLowSpeedDataId] = will
            }
        }
    }

    /**
     * get WillShowRunOutLowSpeedDataDialog
     *
     * Maps each preferences snapshot to one Boolean. Repeated equal values are passed through
     * unchanged.
     */
    suspend fun getWillShowRunOutLowSpeedDataDialog(): Flow<Boolean> = withContext(dispatcher) {
        dataStore.data.map { value ->
            // An unset key reads as false, so every snapshot produces exactly one emission
            // downstream.
            val willShowRunOutLowSpeedData = value[willShowRunOutLowSpeedDataId] ?: false
            willShowRunOutLowSpeedData
        }
    }

    /**
     * keep remember maintenance popup
     *
     * Stores the flag under isRememberSubscribe; edit suspends until the change is written.
     */
    suspend fun setRememberMaintenance(remember: Boolean) {
        withContext(dispatcher) {
            dataStore.edit {
                it[isRememberSubscribe] = remember
            }
        }
    }

    /**
     * get remember maintenance popup
     *
     * Emits one Boolean? for every preferences snapshot; null means isRememberSubscribe is not
     * set.
     */
    suspend fun getRememberMaintenance(): Flow<Boolean?> = withContext(dispatcher) {
        dataStore.data.map { value ->
            // An absent key is not an error here, unlike the line-number path: null goes
            // downstream as is.
            value.get(isRememberSubscribe)
        }
    }

    /**
     * save NoticeMessage
     *
     * Overwrites any previously saved notice with this one, stored as a single JSON string.
     */
    suspend fun saveNoticeMessage(noticeMessage: NoticeMessage) {
        withContext(dispatcher) {
            dataStore.edit { preferences ->
                val data = gson.toJson(noticeMessage)
                preferences[noticeMessageId] = data
            }
        }
    }

    /**
     * get NoticeMessage
     *
     * Each call builds a new chain: a snapshot is read as a string, then parsed as JSON.
     */
    suspend fun getNoticeMessage(): Flow<NoticeMessage?> = withContext(dispatcher) {
        dataStore.data
            .map { value ->
                // A missing message is passed on as null
                val message = value.get(noticeMessageId)
                // Nothing is filtered here, so every snapshot passes a value on, even when it is
                // unchanged.
                message
            }
            .map { value ->
                // Gson yields null for a null input
                val noticeFromJson: NoticeMessage? = gson.fromJson(value, NoticeMessage::class.java)
                noticeFromJson
            }
    }

    /**
     * update new app version code value
     *
     * Overwrites the stored code with 31 on every call, whatever was stored before.
     */
    suspend fun updateAppVersionCode() {
        withContext(dispatcher) {
            val currentVersionCode = 31
            dataStore.edit { it[appVersionCodeId] = currentVersionCode }
        }
    }

    /**
     * get app version code value
     *
     * Each collect subscribes to upstream anew, emitting one version code per preferences
     * snapshot.
     */
    suspend fun getAppVersionCode(): Flow<Int> = withContext(dispatcher) {
        dataStore.data.map { value ->
            // A missing version code becomes 0, so this flow never emits null.
            value[appVersionCodeId] ?: 0
        }
    }

    /**
     * save lastShown Introduction NewCourse
     */
    suspend fun setLastShowedIntroductionNewCourse(currentYM: String) {
        withContext(dispatcher) {
            dataStore.edit {
                // Replaces the earlier value with currentYM as given, without checking its format.
                it[lastShowedIntroductionNewCourseId] = currentYM
            }
        }
    }

    /**
     * get lastShown Introduction NewCourse
     */
    suspend fun getLastShowedIntroductionNewCourse(): Flow<String?> = withContext(dispatcher) {
        // Null means nothing is stored yet; any DataStore write re-emits this value, even when
        // unchanged.
        dataStore.data.map { preference -> preference[lastShowedIntroductionNewCourseId] }
    }

    /**
     * save lastSelected Date DoesNotShowSuggestBuyData
     */
    suspend fun setLastSelectedDateDoesNotShowSuggestBuyData(currentYM: String) {
        withContext(dispatcher) {
            dataStore.edit {
                // Stores currentYM unchanged, replacing any earlier value; its format is not
                // checked.
                it[lastSelectedDateDoesNotShowSuggestBuyDataId] = currentYM
            }
        }
    }

    /**
     * get lastSelected Date DoesNotShowSuggestBuyData
     */
    suspend fun getLastSelectedDateDoesNotShowSuggestBuyData(): Flow<String?> =
        withContext(dispatcher) {
            // Emits null until a date is stored, and re-emits on every preference change, even
            // unrelated ones.
            dataStore.data.map { preference -> preference[lastSelectedDateDoesNotShowSuggestBuyDataId] }
        }

    /**
     * save whether push notices are on
     */
    suspend fun setPushEnabled(enabled: Boolean) {
        withContext(dispatcher) {
            dataStore.edit { it[pushEnabledId] = enabled }
        }
    }

    /**
     * get whether push notices are on; null until set
     */
    suspend fun getPushEnabled(): Flow<Boolean?> = withContext(dispatcher) {
        dataStore.data.map { preference -> preference[pushEnabledId] }
    }

    /**
     * save whether mail notices are on
     */
    suspend fun setMailEnabled(enabled: Boolean) {
        withContext(dispatcher) {
            dataStore.edit { it[mailEnabledId] = enabled }
        }
    }

    /**
     * get whether mail notices are on; null until set
     */
    suspend fun getMailEnabled(): Flow<Boolean?> = withContext(dispatcher) {
        dataStore.data.map { preference -> preference[mailEnabledId] }
    }

    /**
     * add a finished tutorial step to the stored set
     */
    suspend fun addTutorialCompletedStep(step: Int) {
        withContext(dispatcher) {
            dataStore.edit { preferences ->
                preferences[tutorialCompletedStepsId] =
                    (preferences[tutorialCompletedStepsId] ?: emptySet()) + step.toString()
            }
        }
    }

    /**
     * get the finished tutorial steps; empty until one is finished
     */
    suspend fun getTutorialCompletedSteps(): Flow<Set<Int>> = withContext(dispatcher) {
        dataStore.data.map { preference ->
            preference[tutorialCompletedStepsId].orEmpty().mapNotNull { it.toIntOrNull() }.toSet()
        }
    }

    /**
     * save the personal tab's settings
     */
    suspend fun savePersonalSetting(personalSetting: PersonalSetting) {
        withContext(dispatcher) {
            dataStore.edit {
                it[personalSettingId] = gson.toJson(personalSetting)
            }
        }
    }

    /**
     * get the personal tab's settings; the defaults until first saved
     */
    suspend fun getPersonalSetting(): Flow<PersonalSetting> = withContext(dispatcher) {
        dataStore.data.map { value ->
            value[personalSettingId]?.let { gson.fromJson(it, PersonalSetting::class.java) } ?: PersonalSetting()
        }
    }

    /**
     * save the weather region the user picked
     */
    suspend fun saveRegion(region: RegionResponse) {
        withContext(dispatcher) {
            dataStore.edit {
                it[weatherRegionId] = gson.toJson(region)
            }
        }
    }

    /**
     * get the saved weather region; null until one is saved
     */
    suspend fun getRegion(): Flow<RegionResponse?> = withContext(dispatcher) {
        dataStore.data.map { preference ->
            preference[weatherRegionId]?.let { gson.fromJson(it, RegionResponse::class.java) }
        }
    }

    /**
     * cache the weather region list, so the region sheet can work offline
     */
    suspend fun saveRegionGroups(regionGroups: List<RegionGroup>) {
        withContext(dispatcher) {
            dataStore.edit {
                it[weatherRegionGroupsId] = gson.toJson(regionGroups)
            }
        }
    }

    /**
     * get the cached weather region list as JSON; empty when nothing is cached
     */
    suspend fun getRegionGroups(): Flow<String> = withContext(dispatcher) {
        dataStore.data.map { preference -> preference[weatherRegionGroupsId].orEmpty() }
    }

    /**
     * clear app data
     */
    suspend fun clear() {
        withContext(dispatcher) {
            val currentAppVersion = getAppVersionCode().first()
            val showedFirstTimeDPoint = getShowedFirstTimeDPointDialog().first()
            val showedFirstTimeSubscribeMaintenance = getShowedFirstTimeSubscribeMaintenanceDialog().first()

            // Wipes all stored preferences, then restores the app version and the first-time
            // dialog flags.
            dataStore.edit { preferences ->
                // Clearing must come first, or it would wipe the values set below. Afterwards only
                // the version code and both dialog flags remain.
                preferences.clear()
                // Stores the version passed in, not the old one.
                preferences[appVersionCodeId] = currentAppVersion
                preferences[showedFirstTimeDPointDialogId] = showedFirstTimeDPoint
                preferences[showedFirstTimeSubscribeMaintenanceDialogId] =
                    showedFirstTimeSubscribeMaintenance
            }
        }
    }

    /**
     * Saves one setting flag of the screens that keep their settings by name (notification
     * settings, contract choice).
     */
    suspend fun saveBoolean(key: String, value: Boolean) {
        withContext(dispatcher) {
            dataStore.edit { it[booleanPreferencesKey(key)] = value }
        }
    }

    /**
     * Emits the flag saved under [key], or null while it was never saved.
     */
    suspend fun getBoolean(key: String): Flow<Boolean?> = withContext(dispatcher) {
        dataStore.data.map { it[booleanPreferencesKey(key)] }
    }

    suspend fun saveInt(key: String, value: Int) {
        withContext(dispatcher) {
            dataStore.edit { it[intPreferencesKey(key)] = value }
        }
    }

    suspend fun getInt(key: String): Flow<Int?> = withContext(dispatcher) {
        dataStore.data.map { it[intPreferencesKey(key)] }
    }

    suspend fun saveString(key: String, value: String) {
        withContext(dispatcher) {
            dataStore.edit { it[stringPreferencesKey(key)] = value }
        }
    }

    suspend fun getString(key: String): Flow<String?> = withContext(dispatcher) {
        dataStore.data.map { it[stringPreferencesKey(key)] }
    }

    /**
     * Saves a list as one JSON array under [key].
     */
    suspend fun <T> saveList(key: String, list: List<T>) {
        saveString(key, gson.toJson(list))
    }

    /**
     * Reads a list saved by [saveList]; missing data gives an empty list.
     */
    suspend fun <T> getListOf(key: String, clazz: Class<T>): List<T> =
        getString(key).first()?.let { getList(it, clazz) } ?: emptyList()
}
