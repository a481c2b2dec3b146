package com.garrebex.ocnmobileone.data.source.remote.api.response

/**
 * What an update entry asks of the installed version: a forced update, an optional one, or none.
 */
enum class UpdateType {
    FORCE_UPDATE,
    OPTIONAL_UPDATE,
    NON_UPDATE
}
