package com.garrebex.ocnmobileone.ui.personal

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.source.remote.api.response.NewsItem
import com.garrebex.ocnmobileone.di.GlideUtils
import com.garrebex.ocnmobileone.utils.extensions.setOnSafeClick
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Injection goes through the generated Hilt_PersonalFragment base. Hilt also requires the hosting
 * activity to be an entry point; attaching to any other activity throws at runtime.
 */
@AndroidEntryPoint
class PersonalFragment : Hilt_PersonalFragment() {

    /**
     * This is created lazily on first access and scoped to this fragment. The same instance
     * survives configuration changes and is cleared only when the fragment is finally destroyed.
     */
    private val viewModel by viewModels<PersonalViewModel>()

    private var lastLoadTimeMillis = 0L

    // Binds two to five article cards; any other count hides all cards.
    private fun fetchArticles() {
        // This runs in the fragment's lifecycle scope, so the fetch is cancelled when the fragment
        // is destroyed. The view updates below run after fetchPoints returns, on the main
        // dispatcher that lifecycleScope uses.
        lifecycleScope.launch {
            // Each run builds a fresh list. The click listeners below capture it and read their
            // article by index only when tapped, so they always match the list bound in the same
            // run.
            val articles = arrayListOf<NewsItem>()
            // addAll copies the element references, so later changes to the collection fetchPoints
            // returned do not alter this list.
            articles.addAll(viewModel.fetchPoints())
            // The size picks the layout. articles[0] and articles[1] always fill the top row's
            // left and right cards, and articles[2] to articles[4] fill cards 3 to 5 in that
            // order.
            when (articles.size) {
                // Every branch sets all four containers, not just the ones it shows. Otherwise a
                // card made visible by an earlier, larger result would stay on screen with stale
                // content.
                2 -> {
                    binding.topRow.visibility = View.VISIBLE
                    binding.constraintArticle3.visibility = View.GONE
                    binding.constraintArticle4.visibility = View.GONE
                    binding.constraintArticle5.visibility = View.GONE
                    // Only a photoFlag of exactly "1" selects the URL. Any other value, null
                    // included, passes an empty string. If the flag is "1" but photos or
                    // rectangleUrl is null, toString() on that null gives the four-letter text
                    // "null" instead of an empty string.
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[0].photoFlag == "1") articles[0].photos?.rectangleUrl.toString() else "",
                        binding.ivLeftPhoto,
                        loadingImageId = R.drawable.loading_rectangle_default
                    )
                    binding.titleLeft.text = articles[0].title
                    // Titles for which isInSavedNBans is true are drawn in the hint color. Both
                    // branches set a color because the text view may still carry the other color
                    // from an earlier binding of a different article.
                    if (viewModel.isInSavedNBans(articles[0].id)) {
                        binding.titleLeft.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.titleLeft.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    // Only a highlightFlag of "1" shows the badge; null or any other value hides
                    // it. Hiding it also clears a badge left visible by an earlier binding.
                    binding.badgeLeft.visibility =
                        if (articles[0].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.descriptionLeft.text = articles[0].summary
                    binding.subtitleLeft.text = articles[0].subtitle
                    // The listener is replaced on every fetch. It passes the fragment itself, plus
                    // the id, title and apiClass of the article at this index.
                    binding.constraintLeftArticle.setOnSafeClick {
                        NewsDetailActivity.start(
                            this@PersonalFragment,
                            articles[0].id,
                            articles[0].title,
                            articles[0].apiClass,
                        )
                    }
                    // The right card uses the same rectangle URL field and rectangle placeholder
                    // as the left one, so both top-row images share one shape.
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[1].photoFlag == "1") articles[1].photos?.rectangleUrl.toString() else "",
                        binding.ivRightPhoto,
                        loadingImageId = R.drawable.loading_rectangle_default
                    )
                    binding.titleRight.text = articles[1].title
                    if (viewModel.isInSavedNBans(articles[1].id)) {
                        binding.titleRight.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.titleRight.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    binding.badgeRight.visibility =
                        if (articles[1].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.descriptionRight.text = articles[1].summary
                    binding.subtitleRight.text = articles[1].subtitle
                    binding.constraintRightArticle.setOnSafeClick {
                        NewsDetailActivity.start(
                            this@PersonalFragment,
                            articles[1].id,
                            articles[1].title,
                            articles[1].apiClass,
                        )
                    }
                }

                // This binds the top row exactly as the two-article case does, then adds card 3.
                // Cards 4 and 5 stay hidden.
                3 -> {
                    binding.topRow.visibility = View.VISIBLE
                    binding.constraintArticle3.visibility = View.VISIBLE
                    binding.constraintArticle4.visibility = View.GONE
                    binding.constraintArticle5.visibility = View.GONE
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[0].photoFlag == "1") articles[0].photos?.rectangleUrl.toString() else "",
                        binding.ivLeftPhoto,
                        loadingImageId = R.drawable.loading_rectangle_default
                    )
                    binding.titleLeft.text = articles[0].title
                    if (viewModel.isInSavedNBans(articles[0].id)) {
                        binding.titleLeft.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.titleLeft.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    binding.badgeLeft.visibility =
                        if (articles[0].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.descriptionLeft.text = articles[0].summary
                    binding.subtitleLeft.text = articles[0].subtitle
                    binding.constraintLeftArticle.setOnSafeClick {
                        NewsDetailActivity.start(
                            this@PersonalFragment,
                            articles[0].id,
                            articles[0].title,
                            articles[0].apiClass,
                        )
                    }
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[1].photoFlag == "1") articles[1].photos?.rectangleUrl.toString() else "",
                        binding.ivRightPhoto,
                        loadingImageId = R.drawable.loading_rectangle_default
                    )
                    binding.titleRight.text = articles[1].title
                    if (viewModel.isInSavedNBans(articles[1].id)) {
                        binding.titleRight.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.titleRight.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    binding.badgeRight.visibility =
                        if (articles[1].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.descriptionRight.text = articles[1].summary
                    binding.subtitleRight.text = articles[1].subtitle
                    binding.constraintRightArticle.setOnSafeClick {
                        NewsDetailActivity.start(
                            this@PersonalFragment,
                            articles[1].id,
                            articles[1].title,
                            articles[1].apiClass,
                        )
                    }
                    // Cards 3 to 5 use squareUrl with the square loading drawable. The top row
                    // uses rectangleUrl with the rectangle one, so each image is paired with a
                    // placeholder of its own shape.
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[2].photoFlag == "1") articles[2].photos?.squareUrl.toString() else "",
                        binding.ivPhoto3,
                        loadingImageId = R.drawable.loading_square_default
                    )
                    binding.titlePhoto3.text = articles[2].title
                    if (viewModel.isInSavedNBans(articles[2].id)) {
                        binding.titlePhoto3.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.titlePhoto3.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    binding.badge3.visibility =
                        if (articles[2].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.description3.text = articles[2].summary
                    binding.subtitle3.text = articles[2].subtitle
                    binding.constraintArticle3.setOnSafeClick {
                        NewsDetailActivity.start(
                            this@PersonalFragment,
                            articles[2].id,
                            articles[2].title,
                            articles[2].apiClass,
                        )
                    }
                }

                // This repeats the three-article binding and adds card 4; only card 5 stays
                // hidden.
                4 -> {
                    binding.topRow.visibility = View.VISIBLE
                    binding.constraintArticle3.visibility = View.VISIBLE
                    binding.constraintArticle4.visibility = View.VISIBLE
                    binding.constraintArticle5.visibility = View.GONE
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[0].photoFlag == "1") articles[0].photos?.rectangleUrl.toString() else "",
                        binding.ivLeftPhoto,
                        loadingImageId = R.drawable.loading_rectangle_default
                    )
                    binding.titleLeft.text = articles[0].title
                    if (viewModel.isInSavedNBans(articles[0].id)) {
                        binding.titleLeft.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.titleLeft.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    binding.badgeLeft.visibility =
                        if (articles[0].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.descriptionLeft.text = articles[0].summary
                    binding.subtitleLeft.text = articles[0].subtitle
                    binding.constraintLeftArticle.setOnSafeClick {
                        NewsDetailActivity.start(
                            this@PersonalFragment,
                            articles[0].id,
                            articles[0].title,
                            articles[0].apiClass,
                        )
                    }
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[1].photoFlag == "1") articles[1].photos?.rectangleUrl.toString() else "",
                        binding.ivRightPhoto,
                        loadingImageId = R.drawable.loading_rectangle_default
                    )
                    binding.titleRight.text = articles[1].title
                    if (viewModel.isInSavedNBans(articles[1].id)) {
                        binding.titleRight.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.titleRight.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    binding.badgeRight.visibility =
                        if (articles[1].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.descriptionRight.text = articles[1].summary
                    binding.subtitleRight.text = articles[1].subtitle
                    binding.constraintRightArticle.setOnSafeClick {
                        NewsDetailActivity.start(
                            this@PersonalFragment,
                            articles[1].id,
                            articles[1].title,
                            articles[1].apiClass,
                        )
                    }
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[2].photoFlag == "1") articles[2].photos?.squareUrl.toString() else "",
                        binding.ivPhoto3,
                        loadingImageId = R.drawable.loading_square_default
                    )
                    binding.titlePhoto3.text = articles[2].title
                    if (viewModel.isInSavedNBans(articles[2].id)) {
                        binding.titlePhoto3.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.titlePhoto3.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    binding.badge3.visibility =
                        if (articles[2].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.description3.text = articles[2].summary
                    binding.subtitle3.text = articles[2].subtitle
                    binding.constraintArticle3.setOnSafeClick {
                        NewsDetailActivity.start(
                            this@PersonalFragment,
                            articles[2].id,
                            articles[2].title,
                            articles[2].apiClass,
                        )
                    }
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[3].photoFlag == "1") articles[3].photos?.squareUrl.toString() else "",
                        binding.ivPhoto4,
                        loadingImageId = R.drawable.loading_square_default
                    )
                    binding.title4.text = articles[3].title
                    if (viewModel.isInSavedNBans(articles[3].id)) {
                        binding.title4.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.title4.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    binding.badge4.visibility =
                        if (articles[3].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.description4.text = articles[3].summary
                    binding.subtitle4.text = articles[3].subtitle
                    binding.constraintArticle4.setOnSafeClick {
                        NewsDetailActivity.start(
                            this@PersonalFragment,
                            articles[3].id,
                            articles[3].title,
                            articles[3].apiClass,
                        )
                    }
                }

                // All four containers are shown, and the five articles map one to one onto left,
                // right, and cards 3 to 5.
                5 -> {
                    binding.topRow.visibility = View.VISIBLE
                    binding.constraintArticle3.visibility = View.VISIBLE
                    binding.constraintArticle4.visibility = View.VISIBLE
                    binding.constraintArticle5.visibility = View.VISIBLE
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[0].photoFlag == "1") articles[0].photos?.rectangleUrl.toString() else "",
                        binding.ivLeftPhoto,
                        loadingImageId = R.drawable.loading_rectangle_default
                    )
                    binding.titleLeft.text = articles[0].title
                    if (viewModel.isInSavedNBans(articles[0].id)) {
                        binding.titleLeft.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.titleLeft.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    binding.badgeLeft.visibility =
                        if (articles[0].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.descriptionLeft.text = articles[0].summary
                    binding.subtitleLeft.text = articles[0].subtitle
                    binding.constraintLeftArticle.setOnSafeClick {
                        NewsDetailActivity.start(
                            this@PersonalFragment,
                            articles[0].id,
                            articles[0].title,
                            articles[0].apiClass,
                        )
                    }
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[1].photoFlag == "1") articles[1].photos?.rectangleUrl.toString() else "",
                        binding.ivRightPhoto,
                        loadingImageId = R.drawable.loading_rectangle_default
                    )
                    binding.titleRight.text = articles[1].title
                    if (viewModel.isInSavedNBans(articles[1].id)) {
                        binding.titleRight.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.titleRight.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    binding.badgeRight.visibility =
                        if (articles[1].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.descriptionRight.text = articles[1].summary
                    binding.subtitleRight.text = articles[1].subtitle
                    binding.constraintRightArticle.setOnSafeClick {
                        NewsDetailActivity.start(
                            this@PersonalFragment,
                            articles[1].id,
                            articles[1].title,
                            articles[1].apiClass,
                        )
                    }
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[2].photoFlag == "1") articles[2].photos?.squareUrl.toString() else "",
                        binding.ivPhoto3,
                        loadingImageId = R.drawable.loading_square_default
                    )
                    binding.titlePhoto3.text = articles[2].title
                    if (viewModel.isInSavedNBans(articles[2].id)) {
                        binding.titlePhoto3.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.titlePhoto3.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    binding.badge3.visibility =
                        if (articles[2].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.description3.text = articles[2].summary
                    binding.subtitle3.text = articles[2].subtitle
                    binding.constraintArticle3.setOnSafeClick {
                        NewsDetailActivity.start(
                            this@PersonalFragment,
                            articles[2].id,
                            articles[2].title,
                            articles[2].apiClass,
                        )
                    }
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[3].photoFlag == "1") articles[3].photos?.squareUrl.toString() else "",
                        binding.ivPhoto4,
                        loadingImageId = R.drawable.loading_square_default
                    )
                    binding.title4.text = articles[3].title
                    if (viewModel.isInSavedNBans(articles[3].id)) {
                        binding.title4.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.title4.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    binding.badge4.visibility =
                        if (articles[3].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.description4.text = articles[3].summary
                    binding.subtitle4.text = articles[3].subtitle
                    binding.constraintArticle4.setOnSafeClick {
                        NewsDetailActivity.start(
                            this@PersonalFragment,
                            articles[3].id,
                            articles[3].title,
                            articles[3].apiClass,
                        )
                    }
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[4].photoFlag == "1") articles[4].photos?.squareUrl.toString() else "",
                        binding.ivPhoto5,
                        loadingImageId = R.drawable.loading_square_default
                    )
                    binding.title5.text = articles[4].title
                    if (viewModel.isInSavedNBans(articles[4].id)) {
                        binding.title5.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.title5.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    binding.badge5.visibility =
                        if (articles[4].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.description5.text = articles[4].summary
                    binding.subtitle5.text = articles[4].subtitle
                    binding.constraintArticle5.setOnSafeClick {
                        NewsDetailActivity.start(
                            this@PersonalFragment,
                            articles[4].id,
                            articles[4].title,
                            articles[4].apiClass,
                        )
                    }
                }

                else -> {
                    // This covers zero, one, and six or more articles. Six or more are not cut
                    // down to five. Only visibility changes here, so the hidden views keep their
                    // last text, images, colors and click listeners until a later fetch binds them
                    // again.
                    binding.topRow.visibility = View.GONE
                    binding.constraintArticle3.visibility = View.GONE
                    binding.constraintArticle4.visibility = View.GONE
                    binding.constraintArticle5.visibility = View.GONE
                }
            }

        }
    }

    companion object {
        /**
         * These codes are kept as strings so leading zeros survive comparison. Parsed as a number,
         * "0001" would be just 1, and "000" would equal "0".
         */
        const val CODE_0001 = "0001"
        const val CODE_0002 = "0002"
        /**
         * This format string has a single %s slot. Calling String.format on it without an argument
         * throws MissingFormatArgumentException.
         */
        const val FORTUNE_URL_FORMAT = "https://www.goo.ne.jp/uranai/%s.html"
        const val CODE_20 = "20"
        const val MESSAGE_ID_M2009 = "M2009"
        const val MESSAGE_ID_M2008 = "M2008"
        const val CODE_000 = "000"
    }

}
