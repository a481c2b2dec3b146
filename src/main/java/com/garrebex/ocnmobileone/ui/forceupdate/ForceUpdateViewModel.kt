package com.garrebex.ocnmobileone.ui.forceupdate

import androidx.lifecycle.ViewModel
import com.garrebex.ocnmobileone.data.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt supplies the UserRepository through the injected constructor.
 */
@HiltViewModel
class ForceUpdateViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    suspend fun dismissUpdate() {
    }
}
