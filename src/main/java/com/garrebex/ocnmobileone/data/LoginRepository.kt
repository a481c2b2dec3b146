/*
 * Logs a user in remotely and, on success, replaces the stored session with the new account's
 * data. The request carries the device UUID from local storage. The response must hold an auth key
 * and a contract nBan, and the nBan goes to the Firestore user setup before anything local is
 * cleared or written.
 */
package com.garrebex.ocnmobileone.data

import com.garrebex.ocnmobileone.data.source.local.AppLocalDataSource
import com.garrebex.ocnmobileone.data.source.remote.LoginRemoteDataSource
import com.garrebex.ocnmobileone.data.source.remote.api.response.LoginResponse
import kotlinx.coroutines.flow.first

class LoginRepository(
    private val appLocalDataSource: AppLocalDataSource,
    private val remoteDataSource: LoginRemoteDataSource,
    private val userRepository: UserRepository
) {

    suspend fun login(email: String, password: String): Result<LoginResponse> {
        // first() reads only the currently stored UUID instead of collecting the flow.
        val uuid = appLocalDataSource.getUUID().first()
        val result = remoteDataSource.login(email, password, uuid)

        when (result) {
            is Result.Success -> {
                val loginResponse = result.data
                val authKey = loginResponse.authInfo?.authKey
                val lineNo = loginResponse.terminalInfoList?.terminalInfoList?.getOrNull(0)?.lineNo
                val nBan = loginResponse.contractInfo?.nBan

                // If either value is missing the login fails before any local write, so the
                // previous session stays in place.
                if (nBan == null || authKey == null) {
                    return Result.UnknownServerError
                }

                try {
                    setFirestoreUser(nBan)
                } catch (e: Exception) {
                    // Returning here also leaves the existing local data untouched.
                    return Result.UnknownFirebaseError
                }
                // Clearing must come before the saves, or it would erase the values just written.
                clearAllLocalData()
                saveBasicAuth(Pair(email, password))
                saveAuthKey(authKey)
                lineNo?.let { appLocalDataSource.setLineNo(it) }
                appLocalDataSource.saveUserInfo(loginResponse)
            }
            else -> {
                return result
            }
        }
        return result
    }

    suspend fun setFirestoreUser(nBan: String) {
        remoteDataSource.setFirestoreUser(nBan)
    }

    suspend fun saveAuthKey(authKey: String) {
        appLocalDataSource.setAuthKey(authKey)
    }

    suspend fun saveBasicAuth(auth: Pair<String, String>) {
        appLocalDataSource.saveUserEmail(auth.first)
        appLocalDataSource.saveUserPassword(auth.second)
    }

    suspend fun getAuth(): Pair<String, String> {
        // Missing values become empty strings, so callers always get a pair without nulls.
        val email = appLocalDataSource.getUserEmail().first() ?: ""
        val pass = appLocalDataSource.getUserPassword().first() ?: ""
        return Pair(email, pass)
    }

    suspend fun clearAllLocalData() {
        appLocalDataSource.clear()
        userRepository.clear()
    }
}
