/*
 * Lets the user pick one contract from the stored login response, saves that choice through the
 * repository and pushes contracts to collectors of contractFlow. observeSelectedContract and
 * emitContractAt each reload the user info into loginResponse before emitting. selectContract
 * writes the chosen contract and the line data derived from it back to the repository, then calls
 * finishSelection.
 */
package com.garrebex.ocnmobileone.ui.main.selectnban

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.data.source.remote.api.response.ContractInfo
import com.garrebex.ocnmobileone.data.source.remote.api.response.LoginResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SelectNbanViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {
    /**
     * With no replay, a contract emitted while nothing is collecting is dropped.
     */
    private val contractEvents = MutableSharedFlow<ContractInfo>()
    val contractFlow: SharedFlow<ContractInfo> = contractEvents

    var loginResponse: LoginResponse? = null
    var selectedIndex = 0


    /**
     * If index matches no position, selectedContractInfo keeps its previous value, so the
     * previously selected nBan is saved again.
     */
    suspend fun selectContract(index: Int) {
        val loginResponse = userRepository.getUserInfo()
        loginResponse?.apply {
            contractInfoList?.contractInfo?.forEachIndexed { i, item ->
                if (i == index) selectedContractInfo = item
            }
        }

        // This runs before the null check, so when there is no user info an empty line number is
        // still saved.
        userRepository.saveSelectedLineNo(loginResponse?.selectedContractInfo?.nBan.orEmpty())
        if (loginResponse == null) return
        loginResponse.apply {
            // setUp runs before the saves below, which read lineContractType and lineNo from this
            // same object.
            setUp(userRepository.getLineInfos())
            userRepository.saveLoginResponse(this)
            userRepository.saveLineContractType(lineContractType)
            authInfo?.lineContractType?.let { userRepository.saveAuthLineContractType(it) }
            userRepository.saveLineNo(lineNo.orEmpty())
        }

        userRepository.finishSelection()
    }

    suspend fun fetchNbanList() = userRepository.loadNbanInfos()

    fun observeSelectedContract(rs: (ContractInfo) -> Unit) {
        viewModelScope.launch {
            loginResponse = userRepository.getUserInfo()
            val contractInfoList =
                loginResponse?.contractInfoList?.contractInfo ?: return@launch

            if (contractInfoList.isEmpty()) {
                return@launch
            }

            // Every contract whose nBan equals the selected one is emitted, and selectedIndex ends
            // at the last match. With no match it keeps its prior value, which starts at 0.
            contractInfoList.forEachIndexed { index, contractInfo ->
                if (contractInfo.nBan == loginResponse?.selectedContractInfo?.nBan) {
                    selectedIndex = index
                    contractEvents.emit(contractInfoList[selectedIndex])
                }
            }
            // The callback gets the contract at selectedIndex, which is the first entry when
            // nothing has ever matched.
            rs(contractInfoList[selectedIndex])
        }
    }

    fun emitContractAt(index: Int) {
        viewModelScope.launch {
            loginResponse = userRepository.getUserInfo()
            val contractInfoList =
                loginResponse?.contractInfoList?.contractInfo ?: return@launch
            // An index at or past the end of the list emits nothing.
            if (contractInfoList.isNotEmpty() && index < contractInfoList.size) {
                contractEvents.emit(contractInfoList[index])
            }
        }
    }
}
