package com.evsatro.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun yyyymmddFormat(date: Date, pattern: String = "yyyy-MM-dd"): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(date)

@JvmName("yyyymmddFormatOf")
fun Date.yyyymmddFormat(pattern: String = "yyyy-MM-dd"): String = yyyymmddFormat(this, pattern)

fun yyyymmddhhmmssFormat(date: Date): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date)

@JvmName("yyyymmddhhmmssFormatOf")
fun Date.yyyymmddhhmmssFormat(): String = yyyymmddhhmmssFormat(this)

/** "2024-05-01" to its Date at local midnight; throws ParseException for any other text. */
fun parseyyyyMMddDate(text: String): Date? =
    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(text)

@JvmName("parseyyyyMMddDateOf")
fun String.parseyyyyMMddDate(): Date? = parseyyyyMMddDate(this)

/** Seconds as hours and minutes, e.g. 5400 gives "1h30min". */
fun Long.toXhYminString(): String = "${this / 3600}h${this % 3600 / 60}min"

/** Seconds as hours and minutes, e.g. 5400 gives "1小时30分钟" and 1200 gives "20分钟". */
fun Long.toHoursMinutesString(): String {
    val hours = this / 3600
    val minutes = this % 3600 / 60
    return if (hours > 0) "${hours}小时${minutes}分钟" else "${minutes}分钟"
}

/** A Unix time in seconds, given as text, formatted with pattern; "" when it is no number. */
fun convertTimestampToString(timestamp: String?, pattern: String): String {
    val seconds = timestamp?.toLongOrNull() ?: return ""
    return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(seconds * 1000))
}

/** The reverse: a date text in pattern to Unix seconds as text; null when it does not parse. */
fun convertDateStringToTimestamp(date: String?, pattern: String): String? = try {
    SimpleDateFormat(pattern, Locale.getDefault()).parse(date ?: "")?.let { (it.time / 1000).toString() }
} catch (e: ParseException) {
    null
}
