/*
 * Shows a list of banners as ViewPager2 pages and animates the swipe between them. Submitted lists
 * are diffed by banner order for identity and by full equality for content. Each bound page loads
 * its image through GlideUtils and sends taps to the listener, which each holder keeps only
 * weakly. The adapter also acts as the pager's page transformer: the left page moves with the
 * normal swipe, while the right page stays in place behind it, fading and shrinking.
 */
package com.garrebex.ocnmobileone.ui.main.home.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.source.remote.api.response.Banner
import com.garrebex.ocnmobileone.di.GlideUtils
import java.lang.ref.WeakReference

class AdsPagerAdapter(private var context: Context, private val listener: OnBannerClickListener):
    ListAdapter<Banner, AdsPagerAdapter.AdsViewHolder>(BannerDiffCallBack()),
    ViewPager2.PageTransformer {

    /**
     * Smallest scale a page reaches, at position 1.
     */
    private val MIN_SCALE = 0.75f
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemView = layoutInflater.inflate(R.layout.ads_item, parent, false)

        return AdsViewHolder(itemView, listener)
    }

    override fun onBindViewHolder(holder: AdsViewHolder, position: Int) {
        val banner = currentList[position]
        // Marks the holder non-recyclable, so RecyclerView keeps it instead of reusing it for
        // another banner.
        holder.setIsRecyclable(false)
        holder.bind(banner)
    }

    override fun getItemCount() = currentList.size

    class BannerDiffCallBack : DiffUtil.ItemCallback<Banner>() {
        /**
         * Banners that share an order value are treated as the same item when diffing.
         */
        override fun areItemsTheSame(
            oldItem: Banner, newItem: Banner
        ): Boolean = oldItem.order == newItem.order

        override fun areContentsTheSame(
            oldItem: Banner, newItem: Banner
        ): Boolean = oldItem == newItem
    }

    inner class AdsViewHolder(view: View, listener: OnBannerClickListener) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        private val listenerRef: WeakReference<OnBannerClickListener> = WeakReference(listener)

        private var iv: AppCompatImageView = view.findViewById(R.id.ivAdsItem)

        fun bind(banner: Banner) {
            GlideUtils().loadAdsImage(context, banner.imageUrl, iv)
            iv.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // Finds the banner by the holder's current adapter position, not by the banner passed
            // to bind.
            listenerRef.get()?.onClickBanner(currentList[adapterPosition])
        }
    }

    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width

        when {
            position < -1 -> { // 画面外左
                page.alpha = 0f
            }
            // Covers the page leaving to the left and the centred page; both are reset to full
            // size with no offset, so they follow the default swipe.
            position <= 0 -> {
                page.alpha = 1f

                page.translationX = 0f
                page.translationZ = 0f
                page.scaleX = 1f
                page.scaleY = 1f
            }
            // At position 0.5, alpha is 0.5, translationX is -0.5 × width so the page holds still,
            // and scale is 0.75 + 0.25 × 0.5 = 0.875.
            position <= 1 -> {
                // Fade the page out.
                page.alpha = 1 - position

                // Counteract the default swipe time translation
                page.translationX = (pageWidth * -position)
                // Move it behind the left page
                page.translationZ = -1f

                // Scale the page down
                val scaleFactor = (MIN_SCALE + (1 - MIN_SCALE) * (1 - kotlin.math.abs(position)))
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
            }
            else -> { // 画面外右
                // This page is way off-screen to the right.
                page.alpha = 0f
            }
        }
    }
}
