/*
 * Puts notices with category "emergency" first; notices of the same rank compare equal, which
 * leaves their order to a tie-breaker such as FallbackDateComparator.
 */
package com.garrebex.ocnmobileone.ui.main

import com.garrebex.ocnmobileone.data.source.remote.api.response.Notice
import kotlin.comparisons.compareValues

/**
 * 「重要度」で比較するComparator
 * 緊急通知が先頭になる
 */
class EmergencyFirstComparator : Comparator<Notice> {
    /**
     * For example, emergency against news gives compareValues(0, 1), which is negative.
     */
    override fun compare(o: Notice, o1: Notice): Int =
        compareValues(
            if (o.category == "emergency") 0 else 1,
            if (o1.category == "emergency") 0 else 1
        )
}
