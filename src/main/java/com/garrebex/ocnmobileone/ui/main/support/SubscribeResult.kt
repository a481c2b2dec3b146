/*
 * Subscribe request state: a loading flag, a nullable success flag and an optional string-resource
 * error.
 */
package com.garrebex.ocnmobileone.ui.main.support

import androidx.annotation.StringRes

class SubscribeResult(
    val loading: Boolean = false,
    val success: Boolean? = null,
    @StringRes val error: Int? = null
)
