package com.garrebex.ocnmobileone.data.source.local.entities

/**
 * The name the user gave a customer number (N番): [name] is the contract's own name in the login
 * data, [customName] the user's name for it, edited in place on the names screen.
 */
data class NbanInfo(val name: String, var customName: String? = null) {

    val hasCustomName: Boolean
        get() = !customName.isNullOrBlank()

    /**
     * The name shown while the user has given none.
     */
    val defaultName: String
        get() = name
}
