/*
 * Wraps one fragment as a function that always returns that same fragment.
 */
package com.garrebex.ocnmobileone.ui.dpoint

import androidx.fragment.app.Fragment

class FragmentHolder(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
