/*
 * Mutable holder that the adapter fills while parsing, before building AdsChannel.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

class AdsChannelFields {
    var title: String? = null
    var link: String? = null
    var description: String? = null
    var items: MutableList<Banner>? = null
}
