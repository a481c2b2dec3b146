package com.garrebex.ocnmobileone.data.source.local

import com.google.gson.Gson
import com.garrebex.ocnmobileone.data.source.remote.api.response.LoginResponse

import kotlinx.coroutines.flow.FlowCollector

internal class UserInfoParseCollector(
  private val downstream: FlowCollector<LoginResponse?>,
  private val gson: Gson
) : FlowCollector<String?> {
  override suspend fun emit(value: String?) {
    // Gson returns null for a null or empty string; malformed JSON throws, ending collection.
    downstream.emit(gson.fromJson(value, LoginResponse::class.java))
  }
}
