package com.garrebex.ocnmobileone.ui.dpoint

import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.garrebex.ocnmobileone.data.source.remote.api.response.VisitPointLoginResponse
import com.garrebex.ocnmobileone.utils.ErrorInfo

/**
 * The visit point login (VP001) of the point calendar sheet: loading, the login's answer (its
 * result code), an error, no network, the request's name (for error codes), a dialog to show
 * instead of the failure message, whether the calendar is to be read again, and a string
 * resource to alert with.
 */
data class VisitPointLoginState(
    val isLoading: Boolean = false,
    val apiError: VisitPointLoginResponse? = null,
    val error: ErrorInfo? = null,
    val isNetworkError: Boolean = false,
    val requestName: String? = null,
    val dialog: DialogFragment? = null,
    val isReloadCalendar: Boolean = false,
    @StringRes val errorResId: Int? = null,
)
