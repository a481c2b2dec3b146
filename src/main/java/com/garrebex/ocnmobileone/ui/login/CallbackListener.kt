package com.garrebex.ocnmobileone.ui.login

/**
 * Receives the result of a login attempt run by BrowserController.
 */
interface CallbackListener {
    /**
     * @param isLoginSuccess true: 成功, false: 失敗
     */
    fun onFinishLogin(isLoginSuccess: Boolean)
}
