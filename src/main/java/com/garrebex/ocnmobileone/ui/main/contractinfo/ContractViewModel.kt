/*
 * Caches the user's login response, loaded from UserRepository in viewModelScope, and reports
 * whether its contract's course name contains some given text.
 */
package com.garrebex.ocnmobileone.ui.main.contractinfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.data.source.remote.api.response.LoginResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ContractViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    private var loginResponse: LoginResponse? = null // รับข้อมูล loginResponse

    fun fetchLoginResponse() {
        viewModelScope.launch {
            // The earlier value stays until this call returns; the call is cancelled if the view
            // model is cleared.
            loginResponse = userRepository.getUserInfo()
        }
    }

    fun containsCourseName(courseName: String): Boolean {
        // The list is empty when the response or its contractInfo is null, so the check returns
        // false.
        val courseInfoList = listOfNotNull(loginResponse?.contractInfo)
        return courseInfoList.any { it?.courseInfo?.courseName?.contains(courseName) == true }
    }

}
