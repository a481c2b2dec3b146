/*
 * Holds a parsed <terminalInfoList> element, whose repeated <terminalInfo> children become a
 * nullable list; the value can travel in Android parcels.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcelable
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml
import kotlinx.parcelize.Parcelize

@Parcelize
@Xml(name = "terminalInfoList")
data class TerminalInfoList(
    @Element(name = "terminalInfo")
    val terminalInfoList: List<TerminalInfo>?
) : Parcelable
