/*
 * Defines the extra keys for two kinds of notification intent and extension functions that write
 * them. Notices (type values 1, 2, 3) carry a message number, plus xml and view when going to
 * home; maintenance (type 99) carries issue, title, description, link and date, plus a message
 * number in putNotificationExtras. Both kinds share the "type" key, so readers branch on its
 * value.
 */
package com.garrebex.ocnmobileone.utils.constant

import android.content.Intent

const val NOTIFICATION_TYPE = "type"

/**
 * A single comma-separated string of the notice type values, not a collection.
 */
const val NOTIFICATION_NOTICE_TYPES = "1,2,3"
const val NOTIFICATION_NOTICE_MESSAGE_NO_KEY = "msg_no"
const val NOTIFICATION_NOTICE_XML_KEY = "xml"
const val NOTIFICATION_NOTICE_VIEW_KEY = "view"

const val NOTIFICATION_MAINTENANCE_TYPE = "99"
const val NOTIFICATION_MAINTENANCE_ISSUE_KEY = "issue"
const val NOTIFICATION_MAINTENANCE_TITLE_KEY = "title"
const val NOTIFICATION_MAINTENANCE_DESCRIPTION_KEY = "description"
const val NOTIFICATION_MAINTENANCE_LINK_KEY = "link"
const val NOTIFICATION_MAINTENANCE_DATE_KEY = "date"


/**
 * Writes nothing else; each putExtra overwrites any earlier value under the same key, and null
 * arguments are still written under their keys.
 */
fun Intent.buildNoticeNotification(notificationType: String?, messageNo: String?) {
    putExtra(NOTIFICATION_TYPE, notificationType)
    putExtra(NOTIFICATION_NOTICE_MESSAGE_NO_KEY, messageNo)
}

fun Intent.buildMaintenanceNotification(
    notificationType: String?,
    issue: String?,
    title: String?,
    description: String?,
    link: String?,
    date: String?
) {
    putExtra(NOTIFICATION_TYPE, notificationType)
    putExtra(NOTIFICATION_MAINTENANCE_ISSUE_KEY, issue)
    putExtra(NOTIFICATION_MAINTENANCE_TITLE_KEY, title)
    putExtra(NOTIFICATION_MAINTENANCE_DESCRIPTION_KEY, description)
    putExtra(NOTIFICATION_MAINTENANCE_LINK_KEY, link)
    putExtra(NOTIFICATION_MAINTENANCE_DATE_KEY, date)
}

/**
 * A notice notification (types 1-3) passed on to the home screen, with the notice's xml and view
 * extras as well.
 */
fun Intent.putHomeExtras(notificationType: String?, messageNo: String?, xml: String?, view: String?) {
    buildNoticeNotification(notificationType, messageNo)
    putExtra(NOTIFICATION_NOTICE_XML_KEY, xml)
    putExtra(NOTIFICATION_NOTICE_VIEW_KEY, view)
}

/**
 * A maintenance notification (type 99) passed on, with the message number as well.
 */
fun Intent.putNotificationExtras(
    notificationType: String?,
    issue: String?,
    title: String?,
    description: String?,
    link: String?,
    date: String?,
    messageNo: String?
) {
    buildMaintenanceNotification(notificationType, issue, title, description, link, date)
    putExtra(NOTIFICATION_NOTICE_MESSAGE_NO_KEY, messageNo)
}
