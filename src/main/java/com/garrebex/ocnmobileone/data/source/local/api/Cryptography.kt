package com.garrebex.ocnmobileone.data.source.local.api

import android.util.Base64
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.experimental.inv
import kotlin.experimental.xor

// Placeholder for the masked 32-byte key material
private val SECURITY_KEY = ByteArray(32)

// The stored key bytes are masked: each real byte is ~(stored ^ 0xA5)
private fun getKey(): Key =
    SecretKeySpec(SECURITY_KEY.map { (it xor 0xA5.toByte()).inv() }.toByteArray(), "AES")

/**
 * Returns an empty string rather than throwing if encryption fails.
 */
fun String.encrypt(): String {
    return try {
        val cipher = Cipher.getInstance("AES")
        cipher.init(Cipher.ENCRYPT_MODE, getKey())
        // Base64.DEFAULT inserts line breaks, so decrypt must decode with the same flags.
        Base64.encodeToString(cipher.doFinal(toByteArray()), Base64.DEFAULT)
    } catch (e: Exception) {
        ""
    }
}

/**
 * A failed decode or decrypt also yields an empty string, indistinguishable from decrypting an
 * empty value.
 */
fun String.decrypt(): String {
    return try {
        val cipher = Cipher.getInstance("AES")
        cipher.init(Cipher.DECRYPT_MODE, getKey())
        String(cipher.doFinal(Base64.decode(this, Base64.DEFAULT)))
    } catch (e: Exception) {
        ""
    }
}
