package com.garrebex.ocnmobileone.utils.extensions

import android.content.Context
import com.garrebex.ocnmobileone.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Gets current timestamp
 *
 * @return timestamp
 */
fun getCurrentTimeStampInString(): String {
    // The literal 'Z' together with the GMT zone gives a UTC instant, e.g. 2020-03-14T05:30:00Z.
    val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
    formatter.timeZone = TimeZone.getTimeZone("GMT")
    return formatter.format(Date())
}

/**
 * Gets date in month from string date
 *
 * @param format
 * @return
 */
fun String.getDayOfMonth(format: String): Int {
    val date = SimpleDateFormat(format, Locale.getDefault()).parse(this)
    // Unparsable input throws ParseException from parse instead of reaching the fallback of 1.
    return if (date != null) {
        val cal = Calendar.getInstance()
        cal.time = date
        cal[Calendar.DAY_OF_MONTH]
    } else 1
}

/**
 * Gets day of week name from string date
 *
 * @param context
 * @param format
 * @return
 */
fun String.getDayOfWeek(context: Context, format: String): String {
    val date = SimpleDateFormat(format, Locale.getDefault()).parse(this)
    return if (date != null) date.getDayOfWeek(context) ?: "unknown" else "unknown"
}

/**
 * Gets day of week name from date
 *
 * @param context
 * @return
 */
fun Date.getDayOfWeek(context: Context): String {
    val cal = Calendar.getInstance()
    cal.time = this
    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the array must hold seven names
    // starting with Sunday.
    return context.resources.getStringArray(R.array.title_day_of_week)[cal[Calendar.DAY_OF_WEEK] - 1]
}

/**
 * To calendar
 *
 * @param format
 * @return
 */
fun String.toCalendar(format: String): Calendar? {
    // Locale.US keeps month and day names parsing in English whatever the device language.
    val date = SimpleDateFormat(format, Locale.US).parse(this)
    return if (date != null) {
        val cal = Calendar.getInstance()
        cal.time = date
        cal
    } else {
        null
    }
}

/**
 * Converted simple date format to another simple date
 *
 * @param fromFormat
 * @param toFormat
 * @return converted date
 */
fun String.toAnotherDateFormat(fromFormat: String, toFormat: String): String {
    val oldFormatter = SimpleDateFormat(fromFormat, Locale.US)
    val date = oldFormatter.parse(this) ?: ""
    oldFormatter.applyPattern(toFormat)
    return oldFormatter.format(date)
}

/**
 * Get string year separator month separator of Calendar
 *
 * @param context
 * @return yyyy年MM月
 */
fun Calendar.getDisplayYearMonth(context: Context): String {
    // MONTH is zero-based, hence +1; March 2020 gives "2020", the year label, "3", then the month
    // label, with no zero padding.
    return get(Calendar.YEAR).toString() + context.getString(R.string.year) +
            (get(Calendar.MONTH) + 1).toString() + context.getString(R.string.month)
}

/**
 * Get previous month of Calendar instance
 *
 * @return
 */
fun Calendar.previousMonth(): Calendar {
    // Clones so the receiver is unchanged; the day is clamped, e.g. 2020-03-31 becomes 2020-02-29.
    val cal = this.clone() as Calendar
    cal.add(Calendar.MONTH, -1)
    return cal
}

/**
 * Get next month of Calendar instance
 *
 * @return
 */
fun Calendar.nextMonth(): Calendar {
    val cal = this.clone() as Calendar
    cal.add(Calendar.MONTH, 1)
    return cal
}

/**
 * Calendar is greater than or equal
 *
 * @param calendar
 * @return
 */
fun Calendar.monthGreaterThanOrEqual(calendar: Calendar): Boolean {
    // Only year and month are compared, so any two days in the same month count as equal.
    return when {
        this[Calendar.YEAR] > calendar[Calendar.YEAR] -> true
        this[Calendar.YEAR] == calendar[Calendar.YEAR] -> {
            this[Calendar.MONTH] >= calendar[Calendar.MONTH]
        }
        else -> false
    }
}

/**
 * Format Calendar instance to string using format
 *
 * @param format
 * @return
 */
fun Calendar.getYearMonth(format: String): String {
    return SimpleDateFormat(format, Locale.getDefault()).format(this.time)
}

/**
 * Gets All Week Days, counting back from the Calendar instance
 * - Calendar instance: 2020-03-14
 * - Result: list [2020-03-14, 2020-03-13, 2020-03-12, 2020-03-11, 2020-03-10, 2020-03-09, 2020-03-08]
 *
 * @param format
 * @return
 */
fun Calendar.getWeekDays(format: String): List<String> {
    // Seven entries, newest first, starting from the receiver's own day; the clone leaves the
    // receiver unchanged.
    val cal = this.clone() as Calendar
    val sdf = SimpleDateFormat(format, Locale.getDefault())
    val list = arrayListOf<String>()
    for (i in 0..6) {
        list.add(sdf.format(cal.time))
        cal.add(Calendar.DAY_OF_MONTH, -1)
    }
    return list
}

/**
 * Gets All Month Days
 * - Calendar instance: 2020-03-14
 * - Result: list [2020-03-01 ... 2020-03-31]
 *
 * @param format
 * @return
 */
fun Calendar.getMonthDays(format: String): List<String> {
    val cal = this.clone() as Calendar
    // Moving to day 1 first makes the loop cover the whole month; getActualMaximum gives 29 for
    // February 2020.
    cal[Calendar.DAY_OF_MONTH] = 1
    val daysOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
    val sdf = SimpleDateFormat(format, Locale.getDefault())
    val list = arrayListOf<String>()
    for (i in 1..daysOfMonth) {
        list.add(sdf.format(cal.time))
        cal.add(Calendar.DAY_OF_MONTH, 1)
    }
    return list
}


/**
 * Gets Days in range, from lower (inclusive) to upper (exclusive).
 * Note: lower is advanced to upper.
 *
 * @param lower
 * @param upper
 * @param format
 * @return
 */
fun getDaysInRange(lower: Calendar, upper: Calendar, format: String): List<String> {
    val list = arrayListOf<String>()
    val sdf = SimpleDateFormat(format, Locale.getDefault())
    // Advances lower in place, so callers needing it afterwards must pass a clone; gives an empty
    // list when lower is not before upper.
    while (lower.before(upper)) {
        list.add(sdf.format(lower.time))
        lower.add(Calendar.DAY_OF_MONTH, 1)
    }
    return list
}

fun utcToLocalDate(utcDate: String, utcFormat: String, localFormat: String): String{
    val utcFormatter = SimpleDateFormat(utcFormat, Locale.ENGLISH)
    // Reads the input as UTC and writes it in the device zone, e.g. 12:00 UTC becomes 21:00 in a
    // UTC+9 zone.
    utcFormatter.setTimeZone(TimeZone.getTimeZone("UTC"))
    val gpsUTCDate = utcFormatter.parse(utcDate)

    gpsUTCDate?.let {
        val localFormatter = SimpleDateFormat(localFormat, Locale.ENGLISH)
        localFormatter.setTimeZone(TimeZone.getDefault())
        return localFormatter.format(it)
    }
    return ""
}

/**
 * Formats a zero-based Calendar month as a two-digit month number
 */
fun formatMonthFromCalendar(month: Int): String = if (month + 1 < 10) "0${month + 1}" else (month + 1).toString()

/**
 * Converts yyyyMMdd to yyyy/MM/dd; an unparsable date gives the last day of the current month
 */
fun fromServerDateFormatToClientBreakDownFormat(serverDateStr: String): String {
    val tempServerFormat = "yyyyMMdd"
    val clientFormat = "yyyy/MM/dd"
    val oldFormat = SimpleDateFormat(tempServerFormat, Locale.getDefault())
    val newFormat = SimpleDateFormat(clientFormat, Locale.getDefault())
    // This first parse only tests the input; a null or unparsable value gives the last day of the
    // current month, e.g. 2020/03/31.
    try {
        oldFormat.parse(serverDateStr)
    } catch (e: Exception) {
        if (e is NullPointerException || e is ParseException) {
            val cal: Calendar = Calendar.getInstance()
            cal[Calendar.DAY_OF_MONTH] = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
            return newFormat.format(cal.time)
        }
    }
    return newFormat.format(oldFormat.parse(serverDateStr)!!)
}

/**
 * The current local date and time, "yyyy/MM/dd HH:mm:ss", as the app's Firestore records store it.
 */
fun currentDateTimeString(): String =
    SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(Date())
