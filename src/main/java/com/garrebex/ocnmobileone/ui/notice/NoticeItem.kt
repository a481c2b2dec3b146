package com.garrebex.ocnmobileone.ui.notice

/**
 * One notice of the notification feed as a list shows it, taken from a feed item.
 */
data class NoticeItem(
    val messageNo: String?,
    val title: String?,
    val description: String?,
    val link: String?,
    val category: String?,
    val os: String?,
    val pubDate: String?,
    val displayUninterestedUser: Boolean?,
    val androidVersion: String?,
)
