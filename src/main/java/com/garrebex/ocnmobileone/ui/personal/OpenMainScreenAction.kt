/*
 * Action that calls returnToTop on the hosting activity, which the cast requires to be a
 * MainActivity.
 */
package com.garrebex.ocnmobileone.ui.personal

import com.garrebex.ocnmobileone.ui.main.MainActivity

internal class OpenMainScreenAction(private val fragment: PersonalFragment) : () -> Unit {
    override fun invoke() {
        val activity = fragment.requireActivity() as MainActivity
        activity.returnToTop()
    }
}
