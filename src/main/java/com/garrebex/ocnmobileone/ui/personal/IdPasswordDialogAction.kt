package com.garrebex.ocnmobileone.ui.personal

import com.garrebex.ocnmobileone.ui.main.MainActivity

/**
 * The answer of the ID/password dialog shown when the visit point request was refused (101/102):
 * logging in again opens the login screen; "not now" reads the visit points again later.
 */
internal class IdPasswordDialogAction(private val fragment: PersonalFragment) : (Boolean) -> Unit {
    override fun invoke(relogin: Boolean) {
        if (!fragment.isAdded) return
        if (relogin) {
            (fragment.requireActivity() as? MainActivity)?.switchAccount()
        } else {
            fragment.reloadPoints()
        }
    }
}
