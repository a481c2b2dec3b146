/*
 * Carries one flag for each dialog the main screen may show at start; only
 * willShowIntroductionToNewCourse can be null.
 */
package com.garrebex.ocnmobileone.ui.main

class MainBeginningDialogResult(
    val willShowFirstTimeDPoint: Boolean,
    val willShowIntroductionToNewCourse: Boolean?,
    val willShowAPNDialog: Boolean,
    val willShowRunOutLowSpeedData: Boolean,
    val willShowFirstTimeSubscribeToMaintenance: Boolean,
    val willShowSuggestBuyDataDialog: Boolean
)
