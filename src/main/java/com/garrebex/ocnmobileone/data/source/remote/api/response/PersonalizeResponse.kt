/*
 * Holds a personalization record read from a Firestore document: an nBan value, three lists of
 * message numbers and an update time. fromSnapshot builds it by hand so that a list field stored
 * as a single string still becomes a one-element list. toHashMap goes the other way and leaves out
 * nulls and empty lists. The Parcelable members carry the same five fields across Android
 * components in a fixed order.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import annotations.ModelAnnotation
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.PropertyName

@Keep
@ModelAnnotation
class PersonalizeResponse(
    @get:PropertyName("nBan") @set:PropertyName("nBan")
    var nBan: String? = null,
    @get:PropertyName("msg_nos") @set:PropertyName("msg_nos")
    var msgNos: List<String>? = emptyList(),
    @get:PropertyName("important_msg_nos") @set:PropertyName("important_msg_nos")
    var importantMsgNos: List<String>? = emptyList(),
    @get:PropertyName("valuable_msg_nos") @set:PropertyName("valuable_msg_nos")
    var valuableMsgNos: List<String>? = emptyList(),
    @get:PropertyName("updatedAt") @set:PropertyName("updatedAt")
    var updatedAt: String? = null
) : Parcelable {

    companion object {
        // A field may hold a single number as a string or a list of numbers.
        fun fromSnapshot(documentSnapshot: DocumentSnapshot?): PersonalizeResponse? {
            // Returns null only for a null snapshot; missing or wrongly typed fields become null
            // strings or empty lists. For example, msg_nos stored as "12" gives ["12"], and stored
            // as ["12","13"] it is kept as is. An empty string falls through to the list read,
            // whose cast yields null, so the field ends as an empty list.
            return documentSnapshot?.let { snapshot ->
                val nBan = snapshot.get("nBan") as? String
                val updatedAt = snapshot.get("updatedAt") as? String
                val msg_nos1 = snapshot.get("msg_nos") as? String
                val msg_nos = (if (!msg_nos1.isNullOrEmpty()) {
                    listOf(msg_nos1)
                } else (snapshot.get("msg_nos") as? List<String>)) ?: emptyList()
                val msg_nos3 = snapshot.get("important_msg_nos") as? String
                val importantMsgNos = (if (!msg_nos3.isNullOrEmpty()) {
                    listOf(msg_nos3)
                } else (snapshot.get("important_msg_nos") as? List<String>))
                    ?: emptyList()
                val msg_nos2 = snapshot.get("valuable_msg_nos") as? String
                val valuableMsgNos = (if (!msg_nos2.isNullOrEmpty()) {
                    listOf(msg_nos2)
                } else (snapshot.get("valuable_msg_nos") as? List<String>))
                    ?: emptyList()
                PersonalizeResponse(
                    nBan, msg_nos, importantMsgNos, valuableMsgNos, updatedAt
                )
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PersonalizeResponse> = ParcelCreator()
    }

    /**
     * A key is added only when its value is non-null, and the three list keys also need a
     * non-empty list, so an empty list is left out of the map rather than written.
     */
    fun toHashMap(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        nBan?.let { map["nBan"] = it }
        msgNos?.takeIf { it.isNotEmpty() }?.let { map["msg_nos"] = it }
        importantMsgNos?.takeIf { it.isNotEmpty() }?.let { map["important_msg_nos"] = it }
        valuableMsgNos?.takeIf { it.isNotEmpty() }?.let { map["valuable_msg_nos"] = it }
        updatedAt?.let { map["updatedAt"] = it }
        return map
    }

    /**
     * The field order here must match createFromParcel exactly, because a parcel stores values by
     * position with no names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(nBan)
        out.writeStringList(msgNos)
        out.writeStringList(importantMsgNos)
        out.writeStringList(valuableMsgNos)
        out.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ParcelCreator : Parcelable.Creator<PersonalizeResponse> {
        override fun createFromParcel(parcel: Parcel): PersonalizeResponse =
            PersonalizeResponse(
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<PersonalizeResponse?> = arrayOfNulls(size)
    }
}
