/*
 * Returns the fragment it was built with on every call.
 */
package com.garrebex.ocnmobileone.ui.personal

import androidx.fragment.app.Fragment

class FragmentProvider3(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
