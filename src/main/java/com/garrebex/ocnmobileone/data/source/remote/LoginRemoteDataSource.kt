/*
 * Runs the login request and records this device's messaging token in the Firestore users
 * collection. login returns failures as Result values through getResult. setFirestoreUser throws
 * instead. It first makes sure a Firebase user exists, signing in anonymously if needed, and then
 * fetches the FCM token. Last, it looks up a users document by installation ID and either creates
 * a new one or updates the first match.
 */
package com.garrebex.ocnmobileone.data.source.remote

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.garrebex.ocnmobileone.data.Result
import com.garrebex.ocnmobileone.data.source.remote.api.NoneAuthOcnService
import com.garrebex.ocnmobileone.data.source.remote.api.exception.FirebaseAuthException
import com.garrebex.ocnmobileone.data.source.remote.api.exception.FirestoreException
import com.garrebex.ocnmobileone.data.source.remote.api.exception.TokenNotFoundException
import com.garrebex.ocnmobileone.data.source.remote.api.response.LoginResponse
import com.garrebex.ocnmobileone.fcm.FireStoreUser
import com.garrebex.ocnmobileone.utils.extensions.getCurrentTimeStampInString
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class LoginRemoteDataSource @Inject constructor(
    private val noneAuthOcnService: NoneAuthOcnService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val firebaseMessaging: FirebaseMessaging,
    private val firebaseStore: FirebaseFirestore,
    private val firebaseAuth: FirebaseAuth
) : BaseRemoteDataSource() {
    suspend fun login(email: String, password: String, uuid: String): Result<LoginResponse> {
        // getResult runs inside withContext, so the call and its error mapping both run on
        // dispatcher, which is IO unless another is injected.
        return withContext(dispatcher) {
            getResult {
                if ("production" == "mock") {
                    noneAuthOcnService.mockCallLogin()
                } else {
                    noneAuthOcnService.login(mailAddress = email, mailPassword = password, terminalId = uuid)
                }
            }
        }
    }

    suspend fun setFirestoreUser(nBan: String) {
        // セッションチェック
        firebaseAuth.currentUser ?: run {
            // With no current user, an anonymous sign-in is tried; if it fails,
            // anonymousFiresbaseAuth reports null and that becomes FirebaseAuthException.
            anonymousFiresbaseAuth() ?: throw FirebaseAuthException()
        }

        // インタンスIDを取得
        val fcmToken = try {
            // Any failure to get the token is rethrown as TokenNotFoundException before Firestore
            // is touched.
            firebaseMessaging.token.await()
        } catch (e: Exception) {
            throw TokenNotFoundException()
        }

        try {
            // The Firebase Installations ID serves as deviceId, the key matched against stored
            // users.
            val deviceId = FirebaseInstallations.getInstance().id.await()

            // 同じ deviceId のユーザが存在するか確認
            val existUser = firebaseStore.collection(COLLECTION_USERS).whereEqualTo(
                KEY_DEVICE_ID, deviceId
            ).limit(1).get().await()
            // No document has this deviceId, so a new one is added with createdAt and updatedAt
            // both set to the current timestamp.
            if (existUser.isEmpty) {
                val fireStoreUser = FireStoreUser(
                    deviceId = deviceId,
                    nBan = nBan,
                    instanceId = fcmToken,
                    createdAt = getCurrentTimeStampInString(),
                    updatedAt = getCurrentTimeStampInString()
                )
                firebaseStore.collection(COLLECTION_USERS).add(fireStoreUser).await()
            } else {
                // Only the first match is used; nBan, instanceId and updatedAt change, and other
                // stored fields are written back as read.
                val existId = existUser.documents[0].id
                // If the document can't be mapped to FireStoreUser, the method returns without
                // writing anything.
                val fireStoreUser = existUser.documents[0].toObject(FireStoreUser::class.java) ?: return
                fireStoreUser.nBan = nBan
                fireStoreUser.instanceId = fcmToken
                fireStoreUser.updatedAt = getCurrentTimeStampInString()
                firebaseStore.collection(COLLECTION_USERS).document(existId).set(fireStoreUser)
                    .await()
            }
        } catch (e: Exception) {
            // Any failure from the installation ID through the final write is logged and then
            // surfaced as FirestoreException.
            e.printStackTrace()
            throw FirestoreException()
        }
    }




    /**
     * Turns any sign-in failure into null, so the caller decides which exception to throw.
     */
    private suspend fun anonymousFiresbaseAuth(): AuthResult? = try {
        firebaseAuth.signInAnonymously().await()
    } catch (e: Exception) {
        null
    }
    companion object {
        const val COLLECTION_USERS = "users"
        const val KEY_DEVICE_ID = "deviceId"
    }
}
