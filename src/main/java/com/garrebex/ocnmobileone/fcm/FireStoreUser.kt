package com.garrebex.ocnmobileone.fcm

import com.google.firebase.firestore.PropertyName

/**
 * One document of the Firestore users collection: the device, its contract number and its
 * messaging token, with creation and update times as text. The no-argument constructor and the
 * setters let Firestore map a stored document back to this class.
 */
data class FireStoreUser(
    var deviceId: String? = null,
    @get:PropertyName("nBan") @set:PropertyName("nBan")
    var nBan: String? = null,
    var instanceId: String? = null,
    var createdAt: String? = null,
    var updatedAt: String? = null
)
