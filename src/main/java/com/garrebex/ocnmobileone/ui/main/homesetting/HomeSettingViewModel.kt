package com.garrebex.ocnmobileone.ui.main.homesetting

import androidx.lifecycle.ViewModel
import com.garrebex.ocnmobileone.data.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The home screen's display settings.
 */
@HiltViewModel
class HomeSettingViewModel @Inject constructor(
    private val repository: UserRepository
) : ViewModel() {

    /**
     * The remaining-capacity card can be set only for a contract with data to show: not without
     * contract info, nor for a prepaid one.
     */
    suspend fun isRemainingVisible(): Boolean {
        val contractInfo = repository.getContractInfo() ?: return false
        return !contractInfo.isPrepaid()
    }
}
