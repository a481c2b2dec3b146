package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserPasswordPrefsFlow(
  private val upstream: Flow<Preferences>
) : Flow<String?> {
  override suspend fun collect(collector: FlowCollector<String?>) {
    // Emits once per snapshot, so edits to other keys repeat the value.
    upstream.collect(UserPasswordPrefsCollector(collector))
  }
}
