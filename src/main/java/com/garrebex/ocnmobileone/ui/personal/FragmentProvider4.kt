/*
 * Supplies the same Fragment instance on every call, as a no-argument factory.
 */
package com.garrebex.ocnmobileone.ui.personal

import androidx.fragment.app.Fragment

internal class FragmentProvider4(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
