package com.garrebex.ocnmobileone.ui.main.home

import com.garrebex.ocnmobileone.data.source.local.entities.NoticeMessage

/**
 * The app's notice messages (msg.xml) against the one last seen: the number not yet seen, and
 * whether there is one.
 */
data class NoticeInfo(
    val messages: List<NoticeMessage> = emptyList(),
    val unreadCount: Int = 0,
) {
    fun hasNewNotice(): Boolean = unreadCount > 0
}
