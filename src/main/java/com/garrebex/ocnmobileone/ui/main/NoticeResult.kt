/*
 * Bundles a loading flag, an optional NoticeMessage success and an optional integer error, all
 * defaulting to false or null.
 */
package com.garrebex.ocnmobileone.ui.main

import com.garrebex.ocnmobileone.data.source.local.entities.NoticeMessage

data class NoticeResult(
        val loading: Boolean = false,
        val success: NoticeMessage? = null,
        val error: Int? = null
)
