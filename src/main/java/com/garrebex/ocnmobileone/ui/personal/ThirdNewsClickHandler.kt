/*
 * Handles a tap on the third news entry: it marks the item read through the personal view model
 * and, if the fragment is still attached, greys the item's text, logs a tracking event and shows
 * the item's body in a dialog.
 */
package com.garrebex.ocnmobileone.ui.personal

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.source.remote.api.response.NewsItem
import com.garrebex.ocnmobileone.utils.extensions.showMessageDialog
import kotlinx.coroutines.launch

class ThirdNewsClickHandler(
    private val fragment: PersonalFragment,
    private val newsList: List<NewsItem>
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            // Index 2 is fixed, so newsList needs at least three items or this throws.
            fragment.personalViewModel.markNewsRead(newsList[2].id)
            // requireContext and requireActivity throw on a detached fragment, so the UI steps are
            // skipped once it is gone.
            if (fragment.isAdded) {
                fragment.binding.newsText3.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.hint_text_color
                    )
                )
                fragment.trackingViewModel.trackEvent("\u30cb\u30e5\u30fc\u30b9_\u8a73\u7d30")
                fragment.requireActivity().showMessageDialog(
                    fragment.getString(R.string.news_goo),
                    newsList[2].body ?: "",
                )
            }
        }
    }
}
