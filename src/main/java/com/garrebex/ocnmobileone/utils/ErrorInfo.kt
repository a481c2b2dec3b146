package com.garrebex.ocnmobileone.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An error to show: its message, the server's code when there is one, and whether the error
 * dialog shows its title.
 */
@Parcelize
data class ErrorInfo(
    val message: String? = null,
    val code: String? = null,
    val showTitle: Boolean = true
) : Parcelable
