/*
 * Unchecked exception with no message or cause; only its type carries meaning.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.exception

class InvalidServerResponseException: RuntimeException()
