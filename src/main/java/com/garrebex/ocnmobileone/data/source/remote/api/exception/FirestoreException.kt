/*
 * Unchecked exception with no message or cause; catch blocks identify it by type alone.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.exception

class FirestoreException: RuntimeException()
