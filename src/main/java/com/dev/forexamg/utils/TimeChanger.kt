/*
 * Reformats UTC timestamp strings into the device's default time zone as day, short month and
 * 24-hour time. Month names follow the default locale.
 */
package com.dev.forexamg.utils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

fun getLocalizeTime(dateTime: String): String {
    val parser =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
    parser.timeZone = TimeZone.getTimeZone("UTC")
    // parse throws ParseException when the input does not match the pattern.
    var date = parser.parse(dateTime)
    val formatter =
        SimpleDateFormat("dd MMM - HH:mm")
    formatter.timeZone = TimeZone.getDefault()
    return formatter.format(date).toString()
}

/**
 * Same as getLocalizeTime, but the input also carries seconds, which the output drops.
 */
fun getLocalizeTime_full(dateTime: String): String {
    val parser =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    parser.timeZone = TimeZone.getTimeZone("UTC")
    var date = parser.parse(dateTime)
    val formatter =
        SimpleDateFormat("dd MMM - HH:mm")
    formatter.timeZone = TimeZone.getDefault()
    return formatter.format(date).toString()
}
