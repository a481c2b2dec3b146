/*
 * Supplies the Q&A screen with two event streams: login credentials read from the repository and a
 * fixed Q&A page URL. Both are shared flows without replay, so a value emitted while no collector
 * is subscribed is lost, and observers must subscribe before loadAccountInfo or emitQaUrl runs.
 */
package com.garrebex.ocnmobileone.ui.oshiete_qa

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.LoginRepository
import com.garrebex.ocnmobileone.ui.adcapacity.AddCapacityAuth
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * @param repository Type LoginRepository
 */
@HiltViewModel
class OshieteQAViewModel @Inject constructor(
    private val repository: LoginRepository
) : ViewModel() {
    private val mutableAccountInfo = MutableSharedFlow<AddCapacityAuth>()
    val getAccountInfo: Flow<AddCapacityAuth> = mutableAccountInfo

    fun loadAccountInfo() {
        viewModelScope.launch {
            repository.getAuth().also {
                // Wraps the two values returned by getAuth, and emit suspends until each current
                // subscriber has received it.
                mutableAccountInfo.emit(AddCapacityAuth(it.first, it.second))
            }
        }
    }

    private val mutableUrl = MutableSharedFlow<String>()
    val url: Flow<String> = mutableUrl

    fun emitQaUrl() {
        viewModelScope.launch {
            mutableUrl.emit("https://qa.oshiete.goo.ne.jp/?utm_source=ocnmobileoneapp&utm_medium=supprot_tab&utm_campaign=everyday")
        }
    }
}
