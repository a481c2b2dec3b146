package com.garrebex.ocnmobileone.fcm

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.garrebex.ocnmobileone.data.LoginRepository
import com.garrebex.ocnmobileone.data.UserRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Run when the messaging token changes: writes the signed-in contract's Firestore user again, the
 * same way login does, so the stored document carries the current token. With nobody signed in
 * (no stored contract number) there is no user to update and the work ends successfully.
 */
@HiltWorker
class SetFirebaseTokenWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val loginRepository: LoginRepository,
    private val userRepository: UserRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val nBan = userRepository.getContractInfo()?.nBan ?: return Result.success()
        return try {
            loginRepository.setFirestoreUser(nBan)
            Result.success()
        } catch (e: Exception) {
            // Firebase sign-in, the token or Firestore failed; WorkManager tries again later.
            Result.retry()
        }
    }
}
