package com.garrebex.ocnmobileone.data.source.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserEmailDecryptFlow(
  private val upstream: Flow<String?>
) : Flow<String?> {
  override suspend fun collect(collector: FlowCollector<String?>) {
    // Each collect wraps the given collector, decrypting every upstream value.
    upstream.collect(UserEmailDecryptCollector(collector))
  }
}
