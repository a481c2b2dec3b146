package com.garrebex.ocnmobileone.data.source.local.api

import androidx.datastore.preferences.core.booleanKey
import androidx.datastore.preferences.core.intKey
import androidx.datastore.preferences.core.stringKey

/**
 * These name strings are the persisted identifiers; renaming one leaves values stored under the
 * old name unreachable.
 */
val deviceUUID = stringKey("device-uuid")
/**
 * Written by updateAppVersionCode.
 */
val appVersionCodeId = intKey("appVersionCode")
val userEmailId = stringKey("userEmailId")
val userPassId = stringKey("userPassId")
val authKeyId = stringKey("authKey")
val lineNoId = stringKey("lineNo")
val userInfoId = stringKey("user_info")
val mainDataId = stringKey("mainDataId")
val userSettingId = stringKey("userSettingId")
val dataSaveModeId = stringKey("dataSaveModeId")
val dailyUsageCacheId = stringKey("dailyUsageCacheId")
val saveLineDataId = stringKey("saveLineDataId")
val adsDataId = stringKey("adsDataId")
val showedFirstTimeDPointDialogId = booleanKey("showedFirstTimeDPointDialog")
val showedFirstTimeSubscribeMaintenanceDialogId = booleanKey("showedFirstTimeSubscribeMaintenanceDialogId")
val willShowAPNSwitchDialogId = booleanKey("willShowAPNSwitchDialogId")
val willShowRunOutLowSpeedDataId = booleanKey("willShowRunOutLowSpeedData")
/**
 * Also the key that setRememberMaintenance writes its remember flag to.
 */
val isRememberSubscribe = booleanKey("isRememberSubscribe")
val noticeMessageId = stringKey("noticeMessageId")
val lastShowedIntroductionNewCourseId = stringKey("lastShowedIntroductionNewCourse")
val lastSelectedDateDoesNotShowSuggestBuyDataId = stringKey("lastSelectedDateDoesNotShowSuggestBuyDataId")
