/*
 * Wraps another notice comparator and breaks only its ties by pubDate, newest first.
 */
package com.garrebex.ocnmobileone.ui.main

import com.garrebex.ocnmobileone.data.source.remote.api.response.Notice
import kotlin.comparisons.compareValues
import com.garrebex.ocnmobileone.utils.DateUtils

/**
 * comparatorが0だった場合、通知日時で比較するComparator
 * 新しい通知が先になる
 */
class FallbackDateComparator(private val comparator: Comparator<Notice>) : Comparator<Notice> {
    override fun compare(o: Notice, o1: Notice): Int {
        val compare = comparator.compare(o, o1)
        return if (compare == 0) {
            // o1's date is passed first, so a later date on o gives a negative result and o sorts
            // first.
            compareValues(DateUtils.parseDate(o1.pubDate), DateUtils.parseDate(o.pubDate))
        } else {
            compare
        }
    }
}
