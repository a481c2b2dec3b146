package com.garrebex.ocnmobileone.data

internal class FetchUserDataCoroutine(
    private val repository: UserRepository,
    private val authKey: String,
    private val lineNo: String
) {

    /**
     * Returns the remote source's Result unchanged, with no caching here.
     */
    suspend operator fun invoke(): Result {
        return repository.remoteDataSource.getUserData(authKey, lineNo, "1")
    }
}
