/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.garrebex.ocnmobileone.ui.dpoint

import androidx.fragment.app.Fragment

class FragmentGetter(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
