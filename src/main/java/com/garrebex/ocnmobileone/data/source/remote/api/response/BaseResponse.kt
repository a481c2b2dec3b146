/*
 * Common supertype for parsed responses; each subclass supplies its header, possibly null.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

abstract class BaseResponse {
    abstract fun getCmHeader(): CommonHeader?
}
