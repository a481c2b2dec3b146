package com.garrebex.ocnmobileone.ui.main.mailsetting

import com.garrebex.ocnmobileone.utils.ErrorInfo

/**
 * One state of the mail login: [errorMessage] is the server's result code, shown under the
 * password field ("" when there is none); [errorInfo] is an error shown in ErrorDialog.
 */
data class MailSettingUiState(
    val isLoading: Boolean = false,
    val isSuccess: Boolean? = null,
    val errorMessage: String? = null,
    val errorInfo: ErrorInfo? = null
)
