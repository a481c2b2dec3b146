/*
 * Callback the ads pager uses to report which banner was tapped.
 */
package com.garrebex.ocnmobileone.ui.main.home.ads

import com.garrebex.ocnmobileone.data.source.remote.api.response.Banner

interface OnBannerClickListener {
    fun onClickBanner(banner: Banner)
}
