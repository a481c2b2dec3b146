/*
 * Stores, per contract, how the user answered an in-app review prompt in the Firestore collection
 * "in_app_review", with one document per nBan. The dialog's close and button handlers log an event
 * where needed, then call applyReviewTrigger. That method walks the contracts held by
 * mainAppViewModel, and saveReviewTrigger looks up the document for each nBan. It then updates the
 * document it finds or creates a new one. The isCalendarSelected flag picks which pair of fields
 * is written: the vpCalender ones or the vpAddcap ones.
 */
package com.garrebex.ocnmobileone.ui.dialog.rating

import com.google.firebase.firestore.FirebaseFirestore
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.ui.main.MainViewModel
import com.garrebex.ocnmobileone.utils.extensions.currentDateTimeString
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RatingReviewViewModel @Inject constructor(
    private val repository: UserRepository
) : BaseRatingViewModel() {

    /**
     * Must be set before any handler runs; while it is null, the safe calls in applyReviewTrigger
     * skip every write.
     */
    var mainAppViewModel: MainViewModel? = null

    fun onDialogClosed(isCalendarSelected: Boolean) {
        if (isCalendarSelected) {
            trackingViewModel().trackEvent("App評価_閉じる")

        } else {
            trackingViewModel().trackEvent("App評価_容量_閉じる")
        }
        // Closing the first prompt stores trigger 0, the same value that onCloseClicked stores.
        applyReviewTrigger(isCalendarSelected, 0)
    }


    // Records the trigger for every contract that has an nBan.
    fun applyReviewTrigger(isCalendarSelected: Boolean, trigger: Int) {
        mainAppViewModel?.contracts?.forEach { contract ->
            val nBan = contract.contract.nBan ?: return@forEach
            saveReviewTrigger(isCalendarSelected, nBan, trigger)
        }
    }

    private fun createReviewEntry(
        isCalendarSelected: Boolean,
        nBan: String,
        trigger: Int
    ) {
        val db = FirebaseFirestore.getInstance()
        val now = currentDateTimeString()

        // createdAt, updatedAt and the trigger date all take the same timestamp, and only the
        // selected prompt's pair of fields is set. For example, a calendar entry has no
        // vpAddcapTrigger field.
        val newDoc = if (isCalendarSelected) {
            hashMapOf(
                "nBan" to nBan,
                "vpCalenderTrigger" to trigger,
                "vpCalenderTriggerDate" to now,
                "createdAt" to now,
                "updatedAt" to now
            )
        } else {
            hashMapOf(
                "nBan" to nBan,
                "vpAddcapTrigger" to trigger,
                "vpAddcapTriggerDate" to now,
                "createdAt" to now,
                "updatedAt" to now
            )
        }

        db.collection("in_app_review").add(newDoc)
    }

    private fun updateReviewEntry(
        isCalendarSelected: Boolean,
        documentId: String,
        trigger: Int
    ) {
        val db = FirebaseFirestore.getInstance()
        val now = currentDateTimeString()

        // An update leaves createdAt and the other prompt's fields as they were, so one document
        // can hold both the calendar and the addcap answers.
        val updateData = if (isCalendarSelected) {
            mapOf(
                "vpCalenderTrigger" to trigger,
                "vpCalenderTriggerDate" to now,
                "updatedAt" to now
            )
        } else {
            mapOf(
                "vpAddcapTrigger" to trigger,
                "vpAddcapTriggerDate" to now,
                "updatedAt" to now
            )
        }

        db.collection("in_app_review").document(documentId).update(updateData)
    }

    // Updates the existing review document for this nBan, or creates one if none exists.
    private fun saveReviewTrigger(isCalendarSelected: Boolean, nBan: String, trigger: Int) {
        val db = FirebaseFirestore.getInstance()
        val collection = db.collection("in_app_review")

        // With limit(1), only the first matching document is updated even if several share this
        // nBan. Only the success path has a listener, so a failed query neither updates nor
        // creates anything.
        collection.whereEqualTo("nBan", nBan)
            .limit(1)
            .get()
            .addOnSuccessListener { snapshot ->
                if (snapshot == null) return@addOnSuccessListener
                // If the snapshot is empty, firstOrNull gives null and the elvis branch creates a
                // fresh document for this nBan.
                snapshot.documents.firstOrNull()?.let { doc ->
                    updateReviewEntry(isCalendarSelected, doc.id, trigger)
                } ?: createReviewEntry(isCalendarSelected, nBan, trigger)
            }
    }

    /**
     * A button of the thank-you dialog for a satisfied user: stores its trigger (1 rate, 2 later)
     * for the kind of prompt that was shown. The dialog logs the button's own event.
     */
    fun onReviewButtonClicked(isCalendarSelected: Boolean, trigger: Int) {
        applyReviewTrigger(isCalendarSelected, trigger)
    }

    /**
     * Closing the thank-you dialog for a satisfied user: logged, then stored as trigger 0 like
     * closing the first prompt.
     */
    fun onCloseClicked(isCalendarSelected: Boolean) {
        if (isCalendarSelected) {
            trackingViewModel().trackEvent("App評価_満足_閉じる")
        } else {
            trackingViewModel().trackEvent("App評価_容量_満足_閉じる")
        }
        applyReviewTrigger(isCalendarSelected, 0)
    }
}
