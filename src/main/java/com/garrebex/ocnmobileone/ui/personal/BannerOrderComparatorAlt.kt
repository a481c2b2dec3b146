/*
 * Sorts banners by ascending order value, the same rule as BannerOrderComparator, with equal
 * orders comparing as zero.
 */
package com.garrebex.ocnmobileone.ui.personal

import com.garrebex.ocnmobileone.data.source.remote.api.response.Banner
import kotlin.comparisons.compareValues

class BannerOrderComparatorAlt : Comparator<Banner> {
    override fun compare(
        a: Banner,
        b: Banner,
    ): Int = compareValues(a.order, b.order)
}
