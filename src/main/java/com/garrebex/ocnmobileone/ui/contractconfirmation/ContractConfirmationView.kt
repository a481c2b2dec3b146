/*
 * Carries the loaded contract, the terminal lines, the stored selected line and the preformatted
 * history texts from the view model to the fragment's list builder.
 */
package com.garrebex.ocnmobileone.ui.contractconfirmation

import com.garrebex.ocnmobileone.data.source.remote.api.response.ContractInfo
import com.garrebex.ocnmobileone.data.source.remote.api.response.TerminalInfoList

class ContractConfirmationView(
    val contractInfo: ContractInfo,
    var selectedLine: String,
    val terminalInfoList: TerminalInfoList,
    val histories: List<String>
)
