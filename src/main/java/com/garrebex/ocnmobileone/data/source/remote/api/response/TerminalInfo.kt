package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcelable
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import kotlinx.parcelize.Parcelize

/**
 * One terminal (SIM) of the contract. sms and voice are "1" when the SIM has that function.
 */
@Parcelize
@Xml(name = "terminalInfo")
data class TerminalInfo(
    @PropertyElement(name = "lineNo")
    val lineNo: String?,
    @PropertyElement(name = "sms")
    val sms: String?,
    @PropertyElement(name = "voice")
    val voice: String?
) : Parcelable
