/*
 * Predicate that is true only for PersonalFragment instances, subclasses included.
 */
package com.garrebex.ocnmobileone.ui.dpoint

import androidx.fragment.app.Fragment
import com.garrebex.ocnmobileone.ui.personal.PersonalFragment

internal object FragmentIsPersonalFilter : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean = fragment is PersonalFragment
}
