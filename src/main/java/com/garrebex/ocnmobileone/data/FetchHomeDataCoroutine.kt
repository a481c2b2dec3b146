package com.garrebex.ocnmobileone.data

import com.garrebex.ocnmobileone.data.source.remote.api.response.LoginResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.MainResponse
import com.garrebex.ocnmobileone.utils.constant.mockMusicResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first

internal class FetchHomeDataCoroutine(private val repository: UserRepository) {
    /**
     * Extension on CoroutineScope so both requests run concurrently as children of the caller's
     * scope.
     */
    suspend operator fun CoroutineScope.invoke(): Result {
        // Without an auth key no request is started.
        val authKey = repository.getAuthKey()
            ?: return Result.UnknownError(Exception("No auth key"))
        val lineNo = repository.appLocalDataSource.getLineNo().first()

        val userInfoDeferred = async {
            FetchUserInfoCoroutine(repository).invoke()
        }
        val userDataDeferred = async {
            FetchUserDataCoroutine(repository, authKey, lineNo).invoke()
        }

        // A failed user info result is ignored; only a user data failure ends early.
        val userInfoResult = userInfoDeferred.await()
        val userDataResult = userDataDeferred.await()

        if (userInfoResult is Result.Success) {
            val userInfoData = userInfoResult.data as LoginResponse
            repository.detectAPNSwitch(userInfoData)
        }
        if (userDataResult !is Result.Success) return userDataResult

        val data = userDataResult.data as MainResponse
        // Build-time flavor check; only the mock flavor injects mock music data
        if ("production" == "mock") mockMusicResponse(data)
        repository.detectRunOutLowSpeedData(data)
        repository.mergeDataUsageWithLocalCache(data, lineNo)
        // Stored only after detection and merging have run on data.
        repository.cacheData = data
        repository.appLocalDataSource.setData(data)

        return userDataResult
    }
}
