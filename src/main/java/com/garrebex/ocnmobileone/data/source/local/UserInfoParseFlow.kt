package com.garrebex.ocnmobileone.data.source.local

import com.google.gson.Gson
import com.garrebex.ocnmobileone.data.source.remote.api.response.LoginResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserInfoParseFlow(
  private val upstream: Flow<String?>,
  private val gson: Gson
) : Flow<LoginResponse?> {
  override suspend fun collect(collector: FlowCollector<LoginResponse?>) {
    // Parsing runs in the collecting coroutine with the shared Gson, once per upstream string.
    upstream.collect(UserInfoParseCollector(collector, gson))
  }
}
