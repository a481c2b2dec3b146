/*
 * Exposes a read-only SharedFlow of HomeUiState backed by a private MutableSharedFlow with default
 * settings. Because it has no replay, a collector receives only the values emitted after it
 * subscribes.
 */
package com.garrebex.ocnmobileone.ui.dialog.suggestbuydata

import androidx.lifecycle.ViewModel
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.ui.main.home.HomeUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

@HiltViewModel
class SuggestBuyDataViewModel @Inject constructor(
    private val repository: UserRepository
) : ViewModel() {

    private val _uiState = MutableSharedFlow<HomeUiState>()
    val uiState: SharedFlow<HomeUiState> = _uiState

}
