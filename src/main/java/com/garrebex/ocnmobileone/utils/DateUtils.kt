package com.garrebex.ocnmobileone.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    /**
     * Parses an RSS date such as "Tue, 01 Dec 2026 09:00:00 +0900"; null when absent or unreadable.
     */
    fun parseDate(value: String?): Date? {
        if (value == null) return null
        return try {
            SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).parse(value)
        } catch (e: ParseException) {
            null
        }
    }
}
