/*
 * Holds dialog preferences. Each DialogSetting flag defaults to false, and a UserSetting built
 * with no arguments gets a fresh DialogSetting with every flag off.
 */
package com.garrebex.ocnmobileone.data.source.local.entities

class UserSetting(var dialogSetting: DialogSetting = DialogSetting()) {
    class DialogSetting(var doNotShowDPointDialog: Boolean = false,
                        var doNotShowAPNSwitchDialog: Boolean = false,
                        var doNotShowRunOutLowSpeedDataDialog: Boolean = false,
                        var doNotShowSwitchOffSavingDialog: Boolean = false,
                        var doNotShowSwitchOnSavingDialog: Boolean = false,
                        var doNotShowVisitPointDialog: Boolean = false)
}
