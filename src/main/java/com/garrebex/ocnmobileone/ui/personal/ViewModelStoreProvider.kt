/*
 * Returns the hosting activity's view-model store, so view models live at activity scope; throws
 * if the fragment is detached.
 */
package com.garrebex.ocnmobileone.ui.personal

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
