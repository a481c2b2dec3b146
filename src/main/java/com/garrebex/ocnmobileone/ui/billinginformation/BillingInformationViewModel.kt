/*
 * Fetches the contract's nBan and the stored login credentials from repositories on the view model
 * scope and publishes each as a one-shot event for the fragment.
 */
package com.garrebex.ocnmobileone.ui.billinginformation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.LoginRepository
import com.garrebex.ocnmobileone.data.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

@HiltViewModel
class BillingInformationViewModel @Inject constructor(
  private val loginRepository: LoginRepository,
  private val userRepository: UserRepository
) : ViewModel() {

  /**
   * Built with no replay or buffer, so emit waits for the active collectors and a value sent while
   * there are none is discarded.
   */
  private val _billingInformationAuth = MutableSharedFlow<BillingInformationAuth>()
  val billingInformationAuth: SharedFlow<BillingInformationAuth> = _billingInformationAuth

  private val _nBanResult = MutableSharedFlow<String>()
  val nBanResult: SharedFlow<String> = _nBanResult

  fun getNBan() {
    viewModelScope.launch {
      // Emits nothing when either the contract info or its nBan is null, leaving the web view
      // unloaded.
      userRepository.getContractInfo()?.let { contractInfo ->
        contractInfo.nBan?.let { _nBanResult.emit(it) }
      }
    }
  }

  fun getAuthentication() {
    viewModelScope.launch {
      val item = loginRepository.getAuth()
      _billingInformationAuth.emit(BillingInformationAuth(item.first, item.second))
    }
  }
}
