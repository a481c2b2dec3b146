// Stand-in for firebase-firestore-ktx (not served here): the Firebase.firestore extension,
// returning the default FirebaseFirestore instance.
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
