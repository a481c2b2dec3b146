/*
 * Callback for the fourth news entry, run from a lifecycle-bound coroutine. It marks item 3 read,
 * and only if the fragment is still added does it recolor newsLabel4, log the detail event and
 * show the description dialog.
 */
package com.garrebex.ocnmobileone.ui.personal

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.source.remote.api.response.NewsItem
import com.garrebex.ocnmobileone.utils.extensions.showMessageDialog
import kotlinx.coroutines.launch

internal class FourthNewsLauncher(private val fragment: PersonalFragment, private val newsItems: List<NewsItem>) : Function0<Unit> {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            // Needs at least four items; a shorter list throws here when the coroutine runs.
            fragment.personalViewModel.markNewsRead(newsItems[3].id)
            if (fragment.isAdded) {
                fragment.binding.newsLabel4.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.hint_text_color))
                fragment.trackingViewModel.trackEvent("ニュース_詳細")
                fragment.requireActivity().showMessageDialog(
                    fragment.getString(R.string.news_goo),
                    newsItems[3].description ?: "", // 詳細表示用文章
                )
            }
        }
    }
}
