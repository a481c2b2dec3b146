package com.garrebex.ocnmobileone.utils.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Remove the character: ".sandbox", "sandbox", ".stg", "stg" from the string and return the new value
 *
 * @return string without app suffix
 */
fun String.removeAppSuffix() : String {
    // Dotted forms are removed first; the bare words are then removed anywhere in the string, not
    // only at the end.
    return this.replace(".sandbox", "")
        .replace("sandbox", "")
        .replace(".stg", "")
        .replace("stg", "")
}

/**
 * This text as the inside of a single-quoted string in a javascript: URL: backslashes, quotes and
 * line breaks are escaped for the script, then percent signs for the URL, which the WebView decodes.
 */
fun String.escapeForJavascriptUrl(): String = replace("\\", "\\\\").replace("'", "\\'")
    .replace("\n", "\\n").replace("\r", "\\r").replace("%", "%25")

/**
 * Reads this JSON array text as a list of [clazz].
 */
fun <T> String.parseJsonList(clazz: Class<T>): List<T> =
    Gson().fromJson(this, TypeToken.getParameterized(List::class.java, clazz).type)

/**
 * The number in [value] (surrounding spaces ignored), or null when it is none; a decimal such
 * as "12.5" gives its whole part.
 */
fun parseIntOrNull(value: String): Int? =
    value.trim().let { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() }

/**
 * The text as one line for a label: line breaks and runs of spaces become one space, and the ends
 * are trimmed.
 */
fun String.toDisplayText(): String = trim().replace(Regex("\\s+"), " ")

/**
 * The auth key for a log: its first four characters, the rest as "*"; null gives "".
 */
fun maskAuthKey(authKey: String?): String =
    authKey.orEmpty().let { it.take(4) + "*".repeat((it.length - 4).coerceAtLeast(0)) }

/**
 * The mail address for a log: the first character of the name, the rest of the name as "*", and
 * the domain as it is ("t***@example.com"); null gives "".
 */
fun maskMailAddress(mailAddress: String?): String {
    val address = mailAddress.orEmpty()
    val at = address.indexOf('@')
    if (at < 0) return "*".repeat(address.length)
    return address.take(1.coerceAtMost(at)) + "*".repeat((at - 1).coerceAtLeast(0)) + address.substring(at)
}

/**
 * The password for a log: one "*" per character, so only its length shows; null gives "".
 */
fun maskPassword(password: String?): String = "*".repeat(password.orEmpty().length)
