/*
 * Loads terminal lines plus saved names into an EditLineView and writes edited names back through
 * UserRepository, publishing both on shared flows. getLineData emits one view; editLineData emits
 * loading, saves, then emits success. The flows have no replay, so anything emitted before a
 * collector subscribes is lost.
 */
package com.garrebex.ocnmobileone.ui.lines.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.data.source.local.entities.LineInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EditLineViewModel @Inject constructor(private val userRepository: UserRepository) :
    ViewModel() {
    private val _editLineView = MutableSharedFlow<EditLineView>()
    val editLineView: SharedFlow<EditLineView> = _editLineView

    private val _onEditLineResult = MutableSharedFlow<EditLineResult>()
    val onEditLineResult: SharedFlow<EditLineResult> = _onEditLineResult

    fun getLineData() {
        viewModelScope.launch {
            val lineData = userRepository.getTerminalInfoList()
            val lineInfos = userRepository.getLineInfos()
            // A null response or null list emits nothing.
            lineData?.terminalInfoList?.let {
                _editLineView.emit(
                    EditLineView(it, lineInfos)
                )
            }
        }
    }

    fun editLineData(list: List<EditLineItem>) {
        viewModelScope.launch {
            _onEditLineResult.emit(EditLineResult(loading = true))
            val lineInfo = list.map { LineInfo(lineNo = it.lineNo, name = it.name) }
            userRepository.saveLineInfos(lineInfo)
            // Reached only after saveLineInfos returns; if it throws, the coroutine ends without a
            // success result.
            _onEditLineResult.emit(EditLineResult(success = true))
        }
    }
}
