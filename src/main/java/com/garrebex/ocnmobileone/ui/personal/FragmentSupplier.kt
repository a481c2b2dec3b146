/*
 * Function object that returns the same fragment it was given, unchanged.
 */
package com.garrebex.ocnmobileone.ui.personal

import androidx.fragment.app.Fragment

@Suppress("unused")
class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override operator fun invoke() = fragment
}
