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
 * Reads this JSON array text as a list of [clazz].
 */
fun <T> String.parseJsonList(clazz: Class<T>): List<T> =
    Gson().fromJson(this, TypeToken.getParameterized(List::class.java, clazz).type)
