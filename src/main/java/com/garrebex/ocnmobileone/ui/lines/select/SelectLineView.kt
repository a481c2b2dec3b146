/*
 * Merges the remote terminal list, the selected line number and locally stored line names into
 * adapter rows. It produces one row per terminal entry, in the same order.
 */
package com.garrebex.ocnmobileone.ui.lines.select

import android.content.Context
import com.garrebex.ocnmobileone.data.source.local.entities.LineInfo
import com.garrebex.ocnmobileone.data.source.remote.api.response.TerminalInfo
import com.garrebex.ocnmobileone.utils.getSimTypeInfo

class SelectLineView(
    private val terminalInfo: List<TerminalInfo>,
    private val selectedLine: String,
    private val lineInfos: List<LineInfo>
) {
    fun mapToSelectLineItem(context: Context) = terminalInfo.map {
        SelectLineItem(
            name = lineInfos.firstOrNull { lineInfo -> lineInfo.lineNo == it.lineNo }?.name ?: "",
            lineNo = it.lineNo ?: "",
            simTypeInfo = it.getSimTypeInfo(context),
            isSelected = it.lineNo == selectedLine
        )
    }
}
