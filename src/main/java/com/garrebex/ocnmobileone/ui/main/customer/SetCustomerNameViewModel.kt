/*
 * Builds the list of contract name entries for editing and writes the edited names back through
 * UserRepository. Both loaders match each contract name to its stored NbanInfo by name, or create
 * a new one, and post the result to names. saveCustomerNames reads names.value, so a load should
 * finish first, or an empty list is saved.
 */
package com.garrebex.ocnmobileone.ui.main.customer

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.fcm.analytics.AnalyticsTracker
import com.garrebex.ocnmobileone.ui.main.ContractSelection
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.garrebex.ocnmobileone.data.source.local.entities.NbanInfo

@HiltViewModel
class SetCustomerNameViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    val loading = MutableLiveData(false)
    val saved = MutableLiveData(false)
    val names = MutableLiveData<List<NbanInfo>?>(null)

    fun loadContractNames() {
        viewModelScope.launch {
            val nbanList =  mutableListOf<NbanInfo>()
            val nbans = userRepository.getNbanInfos()
            userRepository.getUserInfo()?.contractInfoList?.contractInfo?.forEach { contract ->
                contract.contractName?.let { name ->
                    // Reuse the stored entry for this contract, or start a new one
                    nbanList.add(nbans.firstOrNull { it.name == name } ?: NbanInfo(name))
                }
            }
            names.postValue(nbanList)
        }
    }

    /**
     * Uses the same matching as loadContractNames, but works from the contracts in the given
     * selection instead of the user's stored contracts; contracts with no name are dropped.
     */
    fun mergeNbanNames(listNbanView: List<ContractSelection>) {
        viewModelScope.launch {
            val nbanList =  mutableListOf<NbanInfo>()
            val nbans = userRepository.getNbanInfos()
            listNbanView.forEach { nban ->
                nban.contract.contractName?.let { name ->
                    nbanList.add(nbans.firstOrNull { it.name == name } ?: NbanInfo(name))
                }
            }
            names.postValue(nbanList)
        }
    }

    fun saveCustomerNames(view: View) {
        AnalyticsTracker.logEvent("N番の名前設定_完了")
        viewModelScope.launch {
            // Each entry keeps its name and stores its custom name if one is set, else its default
            // name; a null names value saves an empty list.
            val newList = names.value?.map {
                val customName = if (it.hasCustomName) it.customName else it.defaultName
                NbanInfo(it.name, customName)
            }?: listOf()
            userRepository.saveNbanInfos(newList)
            // Set only after saveNbanInfos returns, so true means the write has finished.
            saved.postValue(true)
        }
    }
}
