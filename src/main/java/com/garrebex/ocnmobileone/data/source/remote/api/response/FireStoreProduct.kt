package com.garrebex.ocnmobileone.data.source.remote.api.response

/**
 * One product document of Firestore: the code of a kind of contract. The no-argument constructor
 * and the setter let Firestore map a stored document back to this class.
 */
data class FireStoreProduct(
    var productCd: String? = null
)
