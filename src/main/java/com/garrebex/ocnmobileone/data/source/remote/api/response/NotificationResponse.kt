/*
 * Models the rss root of a notice feed, with an optional common header, a version attribute and a
 * channel whose items become NoticeItem values for the UI. Both list methods return null when the
 * channel or its item list is null, and an empty list when there are no items.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.garrebex.ocnmobileone.ui.notice.NoticeItem
import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "rss")
data class NotificationResponse(
    @Element(name = "commonHeader")
    val commonHeader: CommonHeader?,

    @Attribute
    val version: String? = null,

    @Element(name = "channel")
    val channel: NotificationChannel?,
) : BaseResponse() {
    /**
     * Supplies the header to the BaseResponse contract; it is null when the feed had no
     * commonHeader element.
     */
    override fun getCmHeader(): CommonHeader? {
        return commonHeader
    }

    fun getNotices(): List<NoticeItem>? {
        return this.channel?.item?.map { notification ->
            NoticeItem(
                notification.msgNo,
                notification.title,
                notification.description,
                notification.link,
                notification.category,
                notification.os,
                notification.pubDate,
                notification.isDisplayUninterestedUser,
                notification.android_version,
            )
        }
    }

    /**
     * Filtering runs before mapping, so an item whose visible flag is false never becomes a
     * NoticeItem; if no item is visible the result is an empty list, not null.
     */
    fun getFlaggedNotices(): List<NoticeItem>? {
        return this.channel?.item?.filter { notification ->
            notification.visible
        }?.map { notification ->
            NoticeItem(
                notification.msgNo,
                notification.title,
                notification.description,
                notification.link,
                notification.category,
                notification.os,
                notification.pubDate,
                notification.isDisplayUninterestedUser,
                notification.android_version,
            )
        }
    }
}
