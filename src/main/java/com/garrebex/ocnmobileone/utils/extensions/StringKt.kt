package com.garrebex.ocnmobileone.utils.extensions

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
