/*
 * Shows a tabbed news screen that links a ViewPager2 to a TabLayout, picks the opening tab from
 * one-shot flags in the fragment arguments, and keeps the tab text styles in step with the
 * selection. onCreateView reads and removes the flags, inflates the binding and calls
 * setupViewPager. That method attaches the adapter and mediator, selects and styles the first tab,
 * then registers the listeners. All styling goes through styleTabText, which restyles the tab's
 * TextView in a posted runnable, and selectInAppTab lets other code switch tabs once the binding
 * exists.
 */
package com.garrebex.ocnmobileone.ui.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.utils.extensions.hideKeyboard
import com.garrebex.ocnmobileone.utils.InAppMessageTarget
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentNewsBinding

@AndroidEntryPoint
class NewsFragment : BaseFragment() {

    private lateinit var newsPagerAdapter: NewsPagerAdapter
    lateinit var binding: FragmentNewsBinding

    /**
     * 定数
     *
     * - TAB_COUNT：TAB 数
     */
    companion object {
        const val TAB_COUNT = 2
        const val BREAKDOWN_MAINTENANCE_KEY = "Breakdown_maintenance"
    }

    // ViewModel
    private val viewModel: TrackingViewModel by viewModels()
    /**
     * Both flags are set in onCreateView and stay null until then; seeDeals wins over
     * breakdownMaintenance when both are true.
     */
    private var seeDeals: Boolean? = null
    private var breakdownMaintenance: Boolean? = null

    override fun getTitle(): String = getString(R.string.menu_notice)

    /**
     * onCreateView
     *
     * @param inflater LayoutInflater
     * @param container ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each flag is removed right after it is read, so a later onCreateView on the same
        // arguments bundle gets the getBoolean default, false, and opens the default tab instead
        // of repeating the jump.
        seeDeals = arguments?.getBoolean("Is_See_Deals") ?: false
        arguments?.remove("Is_See_Deals")
        breakdownMaintenance = arguments?.getBoolean(BREAKDOWN_MAINTENANCE_KEY) ?: false
        arguments?.remove(BREAKDOWN_MAINTENANCE_KEY)
        binding = FragmentNewsBinding.inflate(inflater, container, false)

        // ViewPager2 + TabLayout のセットアップ
        setupViewPager()

        return binding.root
    }

    /**
     * ViewPager2とTabLayoutのセットアップ
     */
    private fun setupViewPager() {
        // Adapter を作成して ViewPager2 にセット
        newsPagerAdapter = NewsPagerAdapter(this, viewLifecycleOwner.lifecycle)
        binding.viewPager.adapter = newsPagerAdapter
        binding.viewPager.offscreenPageLimit = 3 // 全件保持

        // Tab と ViewPager2 を TabLayoutMediator でリンク
        val tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            // タイトルを設定し、選択中は selected スタイルを適用
            bindTabTitle(tab, position)
        }
        // attach builds the tabs from the adapter and calls bindTabTitle for each position, so
        // getTabAt returns real tabs only after this call.
        tabLayoutMediator.attach()

        // The opening selection happens before any listener is added, so neither the styling
        // listener nor the tracking listener sees it; styleTabs and the explicit trackEvent in the
        // breakdown branch do their work instead. For example, with seeDeals true, tab 1 is
        // selected and breakdownMaintenance is cleared even if it was true.
        if (seeDeals == true) {
            binding.tabLayout.getTabAt(1)?.select()
            // apply appearances immediately after selection
            styleTabs(1)
            breakdownMaintenance = false
        } else if (breakdownMaintenance == true) {
            binding.tabLayout.getTabAt(2)?.select()
            // 故障・メンテナンス情報を開きたい場合
            // ここでもスタイルを即時反映する
            styleTabs(2)
            viewModel.trackEvent("故障メンテナンス情報_お知らせ")
        } else {
            binding.tabLayout.getTabAt(0)?.select()
            // デフォルトのタブを選択したときにスタイルを適用
            styleTabs(0)
            breakdownMaintenance = false
        }

        // From here on, every selection, by the user or by code, gives the new tab the selected
        // appearance and the previous tab the normal one.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { styleTabText(it, R.style.mainTabAppAppearanceSelected) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let { styleTabText(it, R.style.mainTabAppAppearance) }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) { /* no-op */ }
        })

        // Tab 切り替え時に Keyboard を閉じるコールバックをセット
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // This fires on every scroll frame, including page changes made by code, so the
            // keyboard is hidden as soon as a swipe starts.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Hide keyboard when user interact with Tabs
                requireActivity().hideKeyboard()
            }
        })

        // 故障メンテナンス情報タブ選択時にイベントを送信
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tracks every later move onto position 2; reselecting that tab sends nothing.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // if tab is 故障メンテナンス情報 (index 2) element then track event
                if (tab?.position == 2) {
                    viewModel.trackEvent("故障メンテナンス情報_お知らせ")
                }
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * 指定された InAppMessageTarget に対応するTABを選択する
     *
     * @param inApp InAppMessageTarget
     */
    fun selectInAppTab(inApp: InAppMessageTarget){
        // IMPORTANT_MSG maps to tab 0 and every other target to tab 1. binding is lateinit, so
        // calling this before onCreateView throws UninitializedPropertyAccessException.
        val index = if(inApp == InAppMessageTarget.IMPORTANT_MSG){
            0
        } else {
            1
        }
        binding.tabLayout.getTabAt(index)?.select()
    }
    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        // Adapter からタイトルを取得
        // さらに選択中ならスタイルを適用する
        tab.text = newsPagerAdapter.getTabTitle(position)
        // Only the tab at the pager's current item gets the selected style here; the others keep
        // the appearance their view already has.
        if (position == binding.viewPager.currentItem) {
            styleTabText(tab, R.style.mainTabAppAppearanceSelected)
        }
    }

    // 各タブに対してスタイルを適用する処理を集約したヘルパー
    private fun styleTabs(selectedIndex: Int) {
        // Positions 0 to 2 are reset to the normal style before selectedIndex is marked, so no
        // stale selected look remains; a position with no tab is skipped because getTabAt returns
        // null.
        binding.tabLayout.getTabAt(0)?.let { styleTabText(it, R.style.mainTabAppAppearance) }
        binding.tabLayout.getTabAt(1)?.let { styleTabText(it, R.style.mainTabAppAppearance) }
        binding.tabLayout.getTabAt(2)?.let { styleTabText(it, R.style.mainTabAppAppearance) }
        binding.tabLayout.getTabAt(selectedIndex)?.let { styleTabText(it, R.style.mainTabAppAppearanceSelected) }
    }

    // locate the TextView inside the tab and apply the given style
    private fun styleTabText(tab: TabLayout.Tab, resId: Int) {
        val tabView = tab.view
        // find the first direct TextView child
        val textView = tabView.children.firstOrNull { it is TextView } as? TextView
        // The appearance is set in a runnable posted to the TextView, so it is applied after the
        // current UI pass; when several posts are queued for one tab, the last one posted decides
        // its style.
        textView?.post { TextViewCompat.setTextAppearance(textView, resId) }
    }

}
