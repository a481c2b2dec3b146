package com.garrebex.ocnmobileone.ui.main

import com.garrebex.ocnmobileone.data.source.remote.api.response.ContractInfo

/**
 * A contract of the account as a choice in a list, with whether it is the one chosen.
 */
data class ContractSelection(val contract: ContractInfo, val isSelected: Boolean)
