/*
 * Reads the saved line choice, the terminal info list and the line infos from UserRepository and
 * publishes them together as one SelectLineView. Choosing a line saves it first and then announces
 * it on a second flow. Both flows are MutableSharedFlow with the default replay of zero, so an
 * emission only reaches collectors that are active at that moment.
 */
package com.garrebex.ocnmobileone.ui.lines.select

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SelectLineViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {
    private val _selectLineView = MutableSharedFlow<SelectLineView>()
    val selectLineView: SharedFlow<SelectLineView> = _selectLineView

    private val _onLineSelected = MutableSharedFlow<String>()
    val onLineSelected: SharedFlow<String> = _onLineSelected

    /**
     * If getTerminalInfoList() returns null, or its terminalInfoList is null, nothing is emitted
     * and the screen gets no update.
     */
    fun getLineData() {
        viewModelScope.launch {
            val curCategory = userRepository.getSelectedLine()
            val terminalInfoList = userRepository.getTerminalInfoList()

            val lineInfos = userRepository.getLineInfos()

            terminalInfoList?.terminalInfoList?.also {
                _selectLineView.emit(
                    SelectLineView(
                        terminalInfo = it,
                        selectedLine = curCategory,
                        lineInfos = lineInfos
                    )
                )
            }
        }
    }

    /**
     * The line is emitted only after saveSelectLine returns, so a collector of onLineSelected that
     * reads the repository sees the new value.
     */
    fun selectLine(line: String) {
        viewModelScope.launch {
            userRepository.saveSelectLine(line)
            _onLineSelected.emit(line)
        }
    }
}
