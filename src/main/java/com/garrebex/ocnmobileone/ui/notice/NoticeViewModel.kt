/*
 * Provides the notice screen with the cached notice message, which can be null, through a shared
 * flow.
 */
package com.garrebex.ocnmobileone.ui.notice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.data.source.local.entities.NoticeMessage

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class NoticeViewModel @Inject constructor(
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * A default MutableSharedFlow has no replay or buffer, so an emission made with no collector
     * is dropped.
     */
    private val _noticeResult = MutableSharedFlow<NoticeMessage?>()
    val noticeResult: SharedFlow<NoticeMessage?> = _noticeResult

    /**
     * Each call starts a new coroutine that is cancelled when the ViewModel is cleared.
     */
    fun getNoticeMessage() {
        viewModelScope.launch {
            _noticeResult.emit(userRepository.getCacheNoticeMessage())
        }
    }
}
