/*
 * Keeps the region groups for a prefecture and municipality picker, along with the user's current
 * choice, and reports loading results as SupportState events. loadRegionGroups does nothing once
 * groups are loaded. Offline, it parses the cached JSON list; online, it emits a loading state and
 * asks the repository. When groups arrive, any saved region is restored. selectPrefecture must run
 * before selectMunicipality, since municipalities are searched only inside the selected group.
 */
package com.garrebex.ocnmobileone.ui.personal.weather.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.data.source.remote.api.response.RegionResponse
import com.garrebex.ocnmobileone.fcm.analytics.AnalyticsTracker
import com.garrebex.ocnmobileone.ui.main.support.SupportState
import com.garrebex.ocnmobileone.utils.extensions.parseJsonList
import com.garrebex.ocnmobileone.data.ConnectionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class WeatherRegionViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val connectionRepo: ConnectionRepository
) : ViewModel() {
    /**
     * With no replay, events emitted while nothing collects are dropped.
     */
    private val mutableEvents = MutableSharedFlow<SupportState>()
    val events: SharedFlow<SupportState> = mutableEvents

    private var regionGroups: List<RegionGroup>? = null
    var prefectureNames: List<String>? = null
    var selectedPrefecture: String? = null
        private set
    private var selectedGroup: RegionGroup? = null
    /**
     * Rebuilt on each read from the selected group; a null municipality becomes an empty name, and
     * there are no names when no group is selected.
     */
    val municipalityNames: List<String>
        get() = selectedGroup?.regions?.map { it.municipality.orEmpty() } ?: emptyList()

    var selectedRegion: RegionResponse? = null

    private fun updateRegionGroups(regions: List<RegionGroup>) {
        this.regionGroups = regions
        this.prefectureNames = buildPrefectureNames()
    }

    fun selectPrefecture(prefecture: String?) {
        this.selectedPrefecture = prefecture
        // When no group matches, or groups are not loaded yet, the group becomes null. Clearing
        // the region stops it from belonging to another prefecture.
        this.selectedGroup = regionGroups?.find { it.region?.prefecture == prefecture }
        this.selectedRegion = null
    }

    fun selectMunicipality(municipalityName: String) {
        this.selectedRegion = selectedGroup?.regions?.find { it.municipality == municipalityName }
    }

    private fun buildPrefectureNames(): List<String> =
        (regionGroups ?: emptyList()).map { it.region?.prefecture.orEmpty() }

    fun loadRegionGroups() {
        if (regionGroups == null) {
            // Shared by the cached path and the fetched path. It launches a coroutine because emit
            // suspends.
            fun onSuccess(regions: List<RegionGroup>) {
                viewModelScope.launch {
                    updateRegionGroups(regions)
                    userRepository.getSavedRegion()?.run {
                        selectPrefecture(this.prefecture)
                        // Assigned after selectPrefecture, which would otherwise clear it.
                        selectedRegion = this
                    }
                    mutableEvents.emit(SupportState(regionGroupsError = false))
                }
            }

            viewModelScope.launch {
                // Without a connection, fall back to the cached region list
                if (!connectionRepo.isConnected().first()) {
                    AnalyticsTracker.logNetworkError()
                    val regionsStr = userRepository.getCachedRegions()
                    // An empty cached string counts as no cache, so an error is shown instead.
                    if (regionsStr.isNotEmpty()) {
                        onSuccess(regionsStr.parseJsonList(RegionGroup::class.java))
                    } else {
                        mutableEvents.emit(SupportState(regionGroupsErrorResId = R.string.msg_failed_to_get_area))
                    }
                    return@launch
                }
                mutableEvents.emit(SupportState(isLoading = true))
                userRepository.fetchRegionGroups(
                    onSuccess = ::onSuccess,
                    onError = {
                        viewModelScope.launch {
                            mutableEvents.emit(SupportState(regionGroupsErrorResId = R.string.msg_failed_to_get_area))
                        }
                    }
                )
            }
        }
    }

    fun saveSelectedRegion() {
        viewModelScope.launch {
            // With nothing selected, a default RegionResponse is saved.
            userRepository.saveRegion(selectedRegion ?: RegionResponse())
        }
    }
}
