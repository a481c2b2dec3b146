/*
 * Supplies the host activity's default view model factory instead of the fragment's own, read at
 * each call.
 */
package com.garrebex.ocnmobileone.ui.dpoint

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
