package com.garrebex.ocnmobileone.data.source.remote.api.exception

/**
 * Thrown when the messaging token cannot be fetched. Unchecked and without a message, so the
 * exception type is the only signal it carries.
 */
class TokenNotFoundException: RuntimeException()
