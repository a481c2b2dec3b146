/*
 * Rounds floats to two decimals and converts byte counts, given as a String or a Float, into MB or
 * GB by dividing by powers of 1024.
 */
package com.garrebex.ocnmobileone.utils.extensions

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun Float.toFixed2(): Float {
    // Locale.US fixes '.' as the separator so toFloat can parse the result, e.g. 1.5f becomes
    // "1.50".
    val df = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
    return df.format(this).toFloat()
}

fun Float.toFixed2String(): String {
    val df = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
    return df.format(this)
}

fun String.toGB(): Float {
    return this.toFloat() / (1024 * 1024 * 1024)
}

fun String.toMB(): Float {
    return this.toFloat() / (1024 * 1024)
}

fun Float.toGB(): Float {
    return this / (1024 * 1024 * 1024)
}

fun Float.toMB(): Float {
    return this / (1024 * 1024)
}
