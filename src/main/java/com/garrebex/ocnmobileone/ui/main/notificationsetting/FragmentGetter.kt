/*
 * Wraps a fixed Fragment in a function that returns that same instance on every call.
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

import androidx.fragment.app.Fragment

private class FragmentGetter(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
