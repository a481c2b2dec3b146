/*
 * Holds one screen state: a loading flag, success view, or error code.
 */
package com.garrebex.ocnmobileone.ui.contractconfirmation

data class ContractResult(
    val loading: Boolean = false,
    val success: ContractConfirmationView? = null,
    val error: Int? = null
)
