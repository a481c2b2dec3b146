/*
 * Sorts banners in ascending order of their order field, leaving the comparison itself to
 * compareValues.
 */
package com.garrebex.ocnmobileone.ui.personal

import com.garrebex.ocnmobileone.data.source.remote.api.response.Banner
import kotlin.comparisons.compareValues

class BannerOrderComparator : Comparator<Banner> {
    override fun compare(
        a: Banner,
        b: Banner,
    ): Int = compareValues(a.order, b.order)
}
