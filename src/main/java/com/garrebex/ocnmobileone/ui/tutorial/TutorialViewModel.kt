/*
 * Decides in a viewModelScope coroutine whether a tutorial step should be shown, using the
 * repository's tutorial flag and step-completion record, and emits that Boolean on a shared flow;
 * completeStep records a step as done.
 */
package com.garrebex.ocnmobileone.ui.tutorial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TutorialViewModel @Inject constructor(
    private val repository: UserRepository
) : ViewModel() {

    /**
     * With no replay, a value emitted while nothing collects is lost, and the step number is not
     * included.
     */
    private val _events = MutableSharedFlow<Boolean>()
    val events = _events as SharedFlow<Boolean>

    fun checkStep(step: Int) {
        viewModelScope.launch {
            // Show the step only while the tutorial is enabled and the step is not yet completed
            val shouldShow = if (!repository.isTutorialEnabled()) false
                             else !repository.isStepCompleted(step)
            _events.emit(shouldShow)
        }
    }

    fun completeStep(step: Int) {
        viewModelScope.launch { repository.markStepCompleted(step) }
    }
}
