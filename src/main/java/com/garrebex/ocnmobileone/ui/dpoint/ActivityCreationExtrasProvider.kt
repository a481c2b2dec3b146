package com.garrebex.ocnmobileone.ui.dpoint

import androidx.fragment.app.Fragment
import b1.a_2

class ActivityCreationExtrasProvider(
    private val producer: (() -> a_2)?,
    private val fragment: Fragment
) : () -> a_2 {
    /**
     * Activity extras are used only when no producer was given; requireActivity throws when the
     * fragment is detached.
     */
    override fun invoke(): a_2 = producer?.invoke() ?: fragment.requireActivity()
        .defaultViewModelCreationExtras
}
