package com.garrebex.ocnmobileone.data.source.remote.api.exception

/**
 * Thrown when anonymous Firebase sign-in fails. Unchecked and without a message, so callers can
 * tell it apart only by its type.
 */
class FirebaseAuthException: RuntimeException()
