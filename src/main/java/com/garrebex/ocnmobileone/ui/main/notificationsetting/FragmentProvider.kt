/*
 * Wraps a fragment as a no-argument function returning that same instance.
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
