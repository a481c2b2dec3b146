/*
 * On invocation, this callback launches a coroutine on the fragment's lifecycle scope that marks
 * the second news item as read and, if the fragment is still attached, dims the second news text,
 * tracks a detail event and opens a message dialog. It reads index 1, so newsItems needs at least
 * two entries or the coroutine fails with an index error.
 */
package com.garrebex.ocnmobileone.ui.personal

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.source.remote.api.response.NewsItem
import com.garrebex.ocnmobileone.utils.extensions.showMessageDialog
import kotlinx.coroutines.launch

/**
 * Opens the second news detail and updates the [fragment] UI.
 */
internal class NewsSecondOpener(
    private val fragment: PersonalFragment,
    private val newsItems: List<NewsItem>,
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            // The marking call does not depend on the fragment staying attached.
            fragment.personalViewModel.markNewsRead(newsItems[1].url)
            // By the time execution reaches here the fragment may be gone; the binding,
            // requireContext and requireActivity all need it attached.
            if (fragment.isAdded) {
                fragment.binding.secondNewsText.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.hint_text_color,
                    ),
                )
                fragment.trackingViewModel.trackEvent("ニュース_詳細")
                // The dialog title comes from a string resource, and the body is the item's
                // message, with null turned into an empty string.
                fragment.requireActivity().showMessageDialog(
                    fragment.getString(R.string.news_goo),
                    newsItems[1].message.orEmpty(),
                )
            }
        }
    }
}
