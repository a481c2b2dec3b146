package com.garrebex.ocnmobileone.ui.main

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.ui.main.home.HomeFragment
import com.garrebex.ocnmobileone.ui.main.support.SupportFragment
import com.garrebex.ocnmobileone.ui.main.usagegraph.UsageGraphFragment

/**
 * A [FragmentStateAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
class MainPagerAdapter(private val fa: Fragment) : FragmentStateAdapter(fa) {
    /**
     * Titles per page. createFragment builds a new fragment each time it is called. Positions are
     * fixed: 0 home, 1 usage graph, 2 support. Any other position throws.
     */
    private val pages = listOf<Pair<Fragment, Int>>(
        Pair(HomeFragment.newInstance(), R.string.home),
        Pair(UsageGraphFragment.newInstance(), R.string.usage_graph),
        Pair(SupportFragment.newInstance(), R.string.support)
    )

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> HomeFragment.newInstance()
            1 -> UsageGraphFragment.newInstance()
            2 -> SupportFragment.newInstance()
            else -> throw IndexOutOfBoundsException("position $position")
        }
    }

    override fun getItemCount(): Int {
        return pages.size
    }

    fun getTabTitles(position: Int): String {
        // requireContext throws if the host fragment is not attached.
        return fa.requireContext().getString(pages[position].second)
    }

    fun getFragment(position: Int): Fragment {
        return fa.childFragmentManager.findFragmentByTag("f${getItemId(position)}")
            ?: pages[position].first
    }
}
