package com.garrebex.ocnmobileone.data.source.local

import com.garrebex.ocnmobileone.data.source.local.api.decrypt

import kotlinx.coroutines.flow.FlowCollector

internal class UserPasswordDecryptCollector(
  private val downstream: FlowCollector<String?>
) : FlowCollector<String?> {
  override suspend fun emit(value: String?) {
    // Null passes through unchanged; decrypt runs only on non-null values.
    downstream.emit(value?.decrypt())
  }
}
