/*
 * Joins terminal lines from the remote response with locally saved line names to build the
 * editable list. Output keeps terminal order, one item per terminal entry.
 */
package com.garrebex.ocnmobileone.ui.lines.edit

import com.garrebex.ocnmobileone.data.source.local.entities.LineInfo
import com.garrebex.ocnmobileone.data.source.remote.api.response.TerminalInfo

data class EditLineView(
    private val terminalInfo: List<TerminalInfo>,
    private val lineInfos: List<LineInfo>
) {
    fun mapToEditLineItem(): List<EditLineItem> {
        // Pair each terminal line with its locally saved name, if any
        return terminalInfo.map {
            // The first saved entry with an equal lineNo wins; with no match the name is left
            // empty.
            val currentLineInfo = lineInfos.firstOrNull { info -> info.lineNo == it.lineNo }
            EditLineItem(
                name = currentLineInfo?.name.orEmpty(),
                lineNo = it.lineNo.orEmpty()
            )
        }
    }
}
