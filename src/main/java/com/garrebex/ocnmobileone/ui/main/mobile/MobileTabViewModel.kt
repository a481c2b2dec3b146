/*
 * Turns the repository's contract lookups into plain booleans: null from either flag lookup
 * becomes false, and checkContractInProcess is true only when getContractInfo returns null.
 */
package com.garrebex.ocnmobileone.ui.main.mobile

import androidx.lifecycle.ViewModel

import com.garrebex.ocnmobileone.data.UserRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class MobileTabViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    suspend fun loadContractState(): Boolean {
        return userRepository.isContractInProcess() ?: false
    }

    suspend fun loadLineContractState(): Boolean {
        return userRepository.hasLineContract() ?: false
    }

    suspend fun checkContractInProcess():Boolean{
        return userRepository.getContractInfo() == null
    }
}
