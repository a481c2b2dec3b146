package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Root of the MA004Res reply to a saving mode switch; only the header is read.
 */
@Xml(name = "MA004Res")
data class SaveModeResponse(
    @Element(name = "commonHeader")
    val commonHeader: CommonHeader?
) : BaseResponse() {
    override fun getCmHeader(): CommonHeader? = commonHeader
}
