/*
 * A Hilt-injected view model that holds a UserRepository but declares no state or methods of its
 * own.
 */
package com.garrebex.ocnmobileone.ui.personal.module

import androidx.lifecycle.ViewModel
import com.garrebex.ocnmobileone.data.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WeatherAndHoroscopeViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

}
