/*
 * Gives the terms screen two repository calls: a blocking check of the repository's logged-in
 * state, and a user info fetch run in the view model's scope and cancelled with it.
 */
package com.garrebex.ocnmobileone.ui.terms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@HiltViewModel
class TermsOfUseViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    fun isTermsAccepted(): Boolean {
        // runBlocking holds the calling thread until isLoggedIn finishes.
        return runBlocking { userRepository.isLoggedIn() }
    }

    fun refreshTerms() {
        viewModelScope.launch {
            userRepository.getUserInfo(false)
        }
    }
}
