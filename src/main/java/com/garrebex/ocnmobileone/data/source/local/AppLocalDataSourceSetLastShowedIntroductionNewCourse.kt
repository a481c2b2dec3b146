package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.edit
import com.garrebex.ocnmobileone.data.source.local.api.lastShowedIntroductionNewCourseId

suspend fun AppLocalDataSource.setLastShowedIntroductionNewCourse(currentYM: String) {
    dataStore.edit {
        // Replaces the earlier value with currentYM as given, without checking its format.
        it[lastShowedIntroductionNewCourseId] = currentYM
    }
}
