package com.garrebex.ocnmobileone.data.source.local

import com.garrebex.ocnmobileone.data.source.remote.api.response.LoginResponse

import kotlinx.coroutines.flow.Flow

// Reads the stored user info JSON and parses it into a LoginResponse.
fun AppLocalDataSource.userInfoFlow(): Flow<LoginResponse?> =
  UserInfoParseFlow(UserInfoPrefsFlow(dataStore.data), gson)
