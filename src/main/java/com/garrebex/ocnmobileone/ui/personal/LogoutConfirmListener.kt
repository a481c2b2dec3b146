package com.garrebex.ocnmobileone.ui.personal

import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.utils.extensions.showConfirmDialog

/**
 * Tracks the logout event and shows the logout confirmation dialog.
 * Handles its positive and negative button clicks.
 */
internal class LogoutConfirmListener(
    private val fragment: PersonalFragment
) : (Boolean) -> Unit {
    
    override fun invoke(confirmed: Boolean) {
        confirmLogout(confirmed)
    }

    /**
     * A false argument does nothing: no tracking event is sent and no dialog is shown.
     */
    private fun confirmLogout(confirmed: Boolean) {
        if (confirmed) {
            with(fragment) {
                trackingViewModel.trackEvent("ログアウト")
                // The event is sent before the dialog opens, so it is recorded even when the user
                // then cancels.
                showConfirmDialog(
                    childFragmentManager, getString(R.string.logout_confirm),
                    { onLogoutConfirmed() }
                )
            }
        }
    }

    /**
     * Logout only runs when the host activity is a MainActivity; exceptions from the cast or
     * logout stop here.
     */
    private fun onLogoutConfirmed() {
        with(fragment) {
            try {
                (requireActivity() as MainActivity).switchAccount()
            } catch (e: Exception) {
                // Ignored.
            }
        }
    }

    private fun onLogoutCancelled() {
        // Nothing to do when the dialog is cancelled.
    }
}
