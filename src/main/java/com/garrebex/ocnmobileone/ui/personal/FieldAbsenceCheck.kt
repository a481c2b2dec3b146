package com.garrebex.ocnmobileone.ui.personal

import com.google.firebase.firestore.QuerySnapshot

/**
 * An empty query result also reports true, since firstOrNull then yields null.
 */
class FieldAbsenceCheck(
    private val field: String,
    private val onResult: (Boolean) -> Unit,
) : (QuerySnapshot?) -> Unit {
    override fun invoke(snap: QuerySnapshot?) {
        // A missing snapshot reports nothing; otherwise report whether the first document lacks the field
        if (snap != null) {
            onResult(
                snap
                    .documents
                    .firstOrNull()
                    ?.getLong(field) == null,
            )
        }
    }
}
