package com.garrebex.ocnmobileone.di

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.garrebex.ocnmobileone.R

/**
 * Image loading through Glide.
 */
class GlideUtils {

    /**
     * Loads an advert banner image. The placeholder shows while the image loads and stays when
     * the URL is missing or the load fails.
     */
    fun loadAdsImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context)
            .load(url)
            .placeholder(R.drawable.img_ads_placeholder)
            .error(R.drawable.img_ads_placeholder)
            .into(imageView)
    }
}
