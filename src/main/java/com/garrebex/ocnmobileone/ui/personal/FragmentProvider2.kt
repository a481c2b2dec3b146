/*
 * Function object that returns the exact fragment it was constructed with.
 */
package com.garrebex.ocnmobileone.ui.personal

import androidx.fragment.app.Fragment

class FragmentProvider2(private val fragment: Fragment) : () -> Fragment {
    override operator fun invoke(): Fragment = fragment
}
