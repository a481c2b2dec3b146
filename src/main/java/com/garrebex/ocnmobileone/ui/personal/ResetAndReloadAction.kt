/*
 * Action that hides the host activity's loading indicator and then refreshes the fragment's
 * points; the host must be a BaseActivity.
 */
package com.garrebex.ocnmobileone.ui.personal

import com.garrebex.ocnmobileone.ui.BaseActivity

internal class ResetAndReloadAction(private val fragment: PersonalFragment) : () -> Unit {
    override fun invoke() {
        val activity = fragment.requireActivity() as BaseActivity
        activity.hideLoading()
        fragment.refreshPoints()
    }
}
