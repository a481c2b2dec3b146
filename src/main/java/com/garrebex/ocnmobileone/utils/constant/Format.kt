/*
 * Date pattern strings: server patterns are compact digits, client ones use slashes or Japanese
 * labels; quoted 'T' and 'Z' are literal text, so the maintenance Z is not read as a zone.
 */
package com.garrebex.ocnmobileone.utils.constant

const val SERVER_DATETIME_FORMAT = "yyyyMMdd"
const val CLIENT_BREAKDOWN_DATETIME_FORMAT = "yyyy/MM/dd"
const val CLIENT_DATE_FORMAT = "yyyy/MM/dd"

// M/dd HH:mm
const val CLIENT_HOME_DATETIME_UPDATE_FORMAT = "M/dd HH:mm"

// M/dd HH:mm
const val WIDGET_DATETIME_UPDATE_FORMAT = "M/dd HH:mm"

// yyyy年MM月dd日 HH:mm 更新
const val JP_CLIENT_DATETIME_FORMAT = "yyyy年MM月dd日 HH:mm 更新"

const val SERVER_YEAR_MONTH_FORMAT = "yyyyMM"
const val SERVER_MAINTENANCE_DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"

const val SERVER_TARGET_YM_FORMAT = "yyyyMM"
