/*
 * Converts dates between the Gregorian and Jalali calendars. Each conversion turns a date into a
 * running day count, then peels off whole cycles of the other calendar. The integer versions
 * return [year, month, day] with 1-based months, and the string overloads split a date and
 * delegate to them.
 */
package ir.pelrotro.wave.compose.util

import android.util.Log

fun gregorianToJalali(gy: Int, gm: Int, gd: Int): IntArray {
    // An invalid month is only logged, and the input comes back unchanged rather than as a Jalali
    // date. Days are not checked.
    if (gm < 1 || gm > 12) {
        Log.e("gregorianToJalali", "Gregorian month must be between 1 and 12")
        return intArrayOf(gy, gm, gd)
    }
    val g_d_m = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
    val gy2 = if (gm > 2) gy + 1 else gy
    var days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + g_d_m[gm - 1]
    // 12053 is 33*365+8, matching the (jy2 / 33) * 8 term in jalaliToGregorian. For example,
    // 2024-03-20 gives days 1094997, jy 1375 and then 1403, and days 0, so the result is 1403/1/1.
    var jy = -1595 + 33 * (days / 12053)
    days %= 12053
    jy += 4 * (days / 1461)
    days %= 1461
    if (days > 365) {
        jy += (days - 1) / 365
        days = (days - 1) % 365
    }
    val jm: Int
    val jd: Int
    // The first six Jalali months have 31 days, the rest 30
    if (days < 186) {
        jm = 1 + days / 31
        jd = 1 + days % 31
    } else {
        jm = 7 + (days - 186) / 30
        jd = 1 + (days - 186) % 30
    }
    return intArrayOf(jy, jm, jd)
}

fun jalaliToGregorian(jy: Int, jm: Int, jd: Int): IntArray {
    val jy2 = jy + 1595
    var days = -355668 + 365 * jy2 + (jy2 / 33) * 8 + ((jy2 % 33) + 3) / 4 + jd +
            if (jm < 7) (jm - 1) * 31 else (jm - 7) * 30 + 186
    var gy = 400 * (days / 146097)
    days %= 146097
    if (days > 36524) {
        days--
        gy += 100 * (days / 36524)
        days %= 36524
        if (days >= 365)
            days++
    }
    gy += 4 * (days / 1461)
    days %= 1461
    if (days > 365) {
        gy += (days - 1) / 365
        days = (days - 1) % 365
    }
    var gd = days + 1
    val februaryDays = if ((gy % 4 == 0) && (gy % 100 != 0) || (gy % 400 == 0)) 29 else 28
    val salA = intArrayOf(0, 31, februaryDays, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
    var gm = 0
    // salA[0] is 0, so the first pass only moves gm to 1. For 1403/1/1, gd is 80 in 2024 and the
    // loop ends at month 3, day 20.
    while (gm < 13 && gd > salA[gm]) {
        gd -= salA[gm]
        gm++
    }
    return intArrayOf(gy, gm, gd)
}

fun gregorianToJalali(date: String, splitFormat: String = "-", zeroBase: Boolean = false): IntArray {
    val milayList = date.split(splitFormat)
    // zeroBase adds 1 so that a zero-based month, as calendarToString writes, can be passed. Fewer
    // than three parts or a non-number throws.
    return gregorianToJalali(
        milayList[0].toInt(),
        milayList[1].toInt()+if (zeroBase) 1 else 0,
        milayList[2].toInt()
    )
}

fun jalaliToGregorian(date: String, splitFormat: String = "/"): IntArray {
    val persianList = date.split(splitFormat)
    // The default separator is "/", and bad input throws as in the Gregorian overload.
    return jalaliToGregorian(
        persianList[0].toInt(),
        persianList[1].toInt(),
        persianList[2].toInt()
    )
}
