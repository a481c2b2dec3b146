package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.google.gson.annotations.SerializedName

/**
 * One article of the personal tab's news list (goo news, JSON): its id, titles, summary and body,
 * the page it links to, and its photos when photoFlag is "1". highlightFlag "1" marks it as new.
 */
data class NewsItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("summary") val summary: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("body") val body: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("apiClass") val apiClass: String? = null,
    @SerializedName("photoFlag") val photoFlag: String? = null,
    @SerializedName("highlightFlag") val highlightFlag: String? = null,
    @SerializedName("photos") val photos: NewsPhotos? = null,
)

/**
 * The two crops of an article's photo.
 */
data class NewsPhotos(
    @SerializedName("rectangleUrl") val rectangleUrl: String? = null,
    @SerializedName("squareUrl") val squareUrl: String? = null,
)

/**
 * The news list answer: its articles, newest first.
 */
data class NewsResponse(
    @SerializedName("items") val items: List<NewsItem>? = null,
)
