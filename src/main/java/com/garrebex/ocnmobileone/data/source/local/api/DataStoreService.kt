package com.garrebex.ocnmobileone.data.source.local.api

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/**
 * These name strings are the persisted identifiers; renaming one leaves values stored under the
 * old name unreachable.
 */
val deviceUUID = stringPreferencesKey("device-uuid")
/**
 * Written by updateAppVersionCode.
 */
val appVersionCodeId = intPreferencesKey("appVersionCode")
val userEmailId = stringPreferencesKey("userEmailId")
val userPassId = stringPreferencesKey("userPassId")
val authKeyId = stringPreferencesKey("authKey")
val lineNoId = stringPreferencesKey("lineNo")
val userInfoId = stringPreferencesKey("user_info")
val mainDataId = stringPreferencesKey("mainDataId")
val userSettingId = stringPreferencesKey("userSettingId")
val dataSaveModeId = stringPreferencesKey("dataSaveModeId")
val dailyUsageCacheId = stringPreferencesKey("dailyUsageCacheId")
val saveLineDataId = stringPreferencesKey("saveLineDataId")
val adsDataId = stringPreferencesKey("adsDataId")
val showedFirstTimeDPointDialogId = booleanPreferencesKey("showedFirstTimeDPointDialog")
val showedFirstTimeSubscribeMaintenanceDialogId = booleanPreferencesKey("showedFirstTimeSubscribeMaintenanceDialogId")
val willShowAPNSwitchDialogId = booleanPreferencesKey("willShowAPNSwitchDialogId")
val willShowRunOutLowSpeedDataId = booleanPreferencesKey("willShowRunOutLowSpeedData")
/**
 * Also the key that setRememberMaintenance writes its remember flag to.
 */
val isRememberSubscribe = booleanPreferencesKey("isRememberSubscribe")
val noticeMessageId = stringPreferencesKey("noticeMessageId")
val lastShowedIntroductionNewCourseId = stringPreferencesKey("lastShowedIntroductionNewCourse")
val lastSelectedDateDoesNotShowSuggestBuyDataId = stringPreferencesKey("lastSelectedDateDoesNotShowSuggestBuyDataId")
/**
 * Push and mail notices switched on by the mail setting; absent until first set.
 */
val pushEnabledId = booleanPreferencesKey("pushEnabled")
val mailEnabledId = booleanPreferencesKey("mailEnabled")
/**
 * The tutorial steps the user has finished, as their step numbers.
 */
val tutorialCompletedStepsId = stringSetPreferencesKey("tutorialCompletedSteps")
/**
 * The personal tab's settings (shown sections, region, birth date, read news), as JSON.
 */
val personalSettingId = stringPreferencesKey("personalSetting")
/**
 * The weather region the user picked, and the region list last fetched (both as JSON).
 */
val weatherRegionId = stringPreferencesKey("weatherRegionId")
val weatherRegionGroupsId = stringPreferencesKey("weatherRegionGroupsId")
