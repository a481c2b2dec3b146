/*
 * Emits a loading flag to the host activity's loading flow from a suspend call.
 */
package com.garrebex.ocnmobileone.ui.personal

import com.garrebex.ocnmobileone.ui.BaseActivity

internal class EmitLoadingFlagCoroutine(
    private val fragment: PersonalFragment,
    private val flag: Boolean) {
    suspend operator fun invoke() {

            // The isAdded check avoids requireActivity throwing when detached; the host must be a
            // BaseActivity or the cast throws.
            if (fragment.isAdded) {
                (fragment.requireActivity() as BaseActivity).loadingFlow().emit(flag)
            }
        }
    }
