package com.garrebex.ocnmobileone.data

internal class FetchUserInfoCoroutine(
    private val repository: UserRepository
) {

    /**
     * Passes the repository's Result through unchanged; callers handle every case.
     */
    suspend operator fun invoke(): Result {
        return repository.fetchUserInfo()
    }
}
