/*
 * Mutable scratch holder filled during parsing, then copied into AppUpdateChannel.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

class AppUpdateChannelFields {
    var title: String? = null
    var link: String? = null
    var description: String? = null
    var items: MutableList<UpdateAppItem>? = null
}
