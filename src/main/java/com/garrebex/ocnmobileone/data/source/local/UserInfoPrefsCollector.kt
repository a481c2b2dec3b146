package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences

import com.garrebex.ocnmobileone.data.source.local.api.userInfoId

import kotlinx.coroutines.flow.FlowCollector

internal class UserInfoPrefsCollector(
  private val downstream: FlowCollector<String?>
) : FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    // Emits null when the snapshot has no userInfoId entry; one emission per snapshot.
    downstream.emit(value[userInfoId])
  }
}
