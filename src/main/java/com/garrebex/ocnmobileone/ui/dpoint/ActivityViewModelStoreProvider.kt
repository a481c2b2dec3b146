/*
 * Supplies the host activity's view model store, giving view models activity scope rather than
 * fragment scope.
 */
package com.garrebex.ocnmobileone.ui.dpoint

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
