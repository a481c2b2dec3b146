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

    /**
     * Loads an image, scaled to width x height pixels when both are given.
     */
    fun loadImage(context: Context, url: String?, imageView: ImageView, width: Int = 0, height: Int = 0, loadingImageId: Int = 0) {
        var request = Glide.with(context).load(url)
        if (width > 0 && height > 0) {
            request = request.override(width, height)
        }
        // The loading image shows until the picture arrives, and stays when it fails.
        if (loadingImageId != 0) {
            request = request.placeholder(loadingImageId).error(loadingImageId)
        }
        request.into(imageView)
    }
}
