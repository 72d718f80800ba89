/*
 * Extends java.util.Calendar with Gregorian–Jalali conversion, date and time formatting and
 * parsing, month stepping and first-to-last-day ranges. Jalali dates are read through
 * gregorianToJalali and written back through jalaliToGregorian plus setDate or set. format() keeps
 * Calendar's zero-based month, while string() and format(Boolean) use a one-based one, so a string
 * must be parsed with the zeroBase that matches how it was made. The setters and month-stepping
 * functions mutate and return the receiver.
 */
package ir.pelrotro.wave.compose.util

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.infrastructure.BaseContract.CalendarType
import java.util.Calendar
import java.util.Locale

// ---------------------------------------------
// توابع خارج از کلاس
// ---------------------------------------------
private fun getMonthName(
    date: String,
    calenderType: CalendarType,
    containYear: Boolean = false
): String {
    val jalaliMonthStrings = arrayOf(
        "فروردین", "اردیبهشت", "خرداد",
        "تیر", "مرداد", "شهریور",
        "مهر", "آبان", "آذر",
        "دی", "بهمن", "اسفند"
    )

    val gregorianMonthStrings = arrayOf(
        "January", "February", "March", "April", "May", "June",
        "July", "August", "September", "October", "November", "December"
    )

    // Expects "year-month-day" with a zero-based month, as format() gives. Gregorian indexes the
    // names with that month, so "2025-02-05" is "March". Jalali passes the string to
    // gregorianToJalali with zeroBase = true and uses the returned one-based month minus one.
    return when (calenderType) {
        CalendarType.Gregorian -> {
            val monthPart = date.split("-")[1].toInt()

            val monthName = gregorianMonthStrings[monthPart]

            if (containYear) {
                monthName + " " + date.split("-")[0]
            } else {
                monthName
            }
        }

        CalendarType.Jalali -> {
            val (year, month, _) = gregorianToJalali(date, zeroBase = true)
            val index = month - 1

            val monthName = jalaliMonthStrings[index]

            if (containYear) {
                "$monthName $year"
            } else {
                monthName
            }
        }

    }
}


/**
 * Reuses and moves the receiver. It first goes to the Jalali month's last day, whose length
 * getMonthDaysJalali reads before the move, and then to day 1, so the end date must be formatted
 * first. The receiver is left on day 1.
 */
private fun Calendar.getFromToThisMonthJalali(): Array<String> {
    // تنظیم به آخرین روز ماه جلالی
    val calendar = setDateJalali(day = getMonthDaysJalali())

    // فرمت آخرین روز ماه
    val toDate = calendar.format()

    // تنظیم اولین روز ماه
    // تبدیل اولین روز به میلادی و فرمت
    val fromDate = calendar.setDateJalali(day = 1).format()

    return arrayOf(fromDate, toDate)
}

/**
 * Works on clones, so the receiver is unchanged. December 2025 gives "2025-11-01" to "2025-11-31"
 * in format()'s zero-based month.
 */
private fun Calendar.getFromToThisMonthGregorian(): Array<String> {
    // تاریخ اولین روز ماه (مثلاً 2025-12-01 00:00)
    val from = (this.clone() as Calendar).apply {
        set(Calendar.DAY_OF_MONTH, 1)
    }

    // تعداد روزهای ماه جاری
    val daysInMonth = getMonthDaysGregorian()

    // تاریخ آخرین روز ماه (مثلاً 2025-12-31 00:00)
    val to = (this.clone() as Calendar).apply {
        set(Calendar.DAY_OF_MONTH, daysInMonth)
    }

    return arrayOf(from.format(), to.format())
}

/**
 * Moving to the end of Esfand first keeps the Jalali year, so setFirstDayYearJalali reads that
 * same year next. The receiver is left on 1 Farvardin.
 */
private fun Calendar.getFromToThisYearJalali(): Array<String> {
    // انتقال به آخرین روز سال جلالی و فرمت آن
    val toDate = setLastDayYearJalali().format()

    // انتقال به اولین روز سال جلالی و فرمت آن
    val fromDate = setFirstDayYearJalali().format()

    return arrayOf(fromDate, toDate)
}

/**
 * Clones, so the receiver is unchanged; 2025 yields "2025-00-01" and "2025-11-31".
 */
private fun Calendar.getFromToThisYearGregorian(): Array<String> {
    // اولین روز سال میلادی (مثلاً 2025-01-01)
    val from = (this.clone() as Calendar).apply {
        set(Calendar.MONTH, Calendar.JANUARY)
        set(Calendar.DAY_OF_MONTH, 1)
    }

    // آخرین روز سال میلادی (مثلاً 2025-12-31)
    val to = (this.clone() as Calendar).apply {
        set(Calendar.MONTH, Calendar.DECEMBER)
        set(Calendar.DAY_OF_MONTH, 31)
    }

    return arrayOf(from.format(), to.format())
}

private fun isLeapJalali(year: Int): Boolean {
    // As in isLeapYear, 1403 and 1404 are answered directly so they match jalaliToGregorian.
    if (year == 1403) return true
    if (year == 1404) return false

    // 2820-year cycle rule: a year is leap when the result falls below 682. For year 1399, (925 +
    // 474 + 38) * 682 % 2816 = 66, which is leap.
    val rem = ((year - 474) % 2820 + 474 + 38) * 682 % 2816

    return rem < 682
}


/**
 * Month is one-based. Values under 1 fall into the 31-day branch and values above 12 into the
 * Esfand test, so callers keep it in 1..12.
 */
private fun getDaysInJalaliMonth(year: Int, month: Int): Int {
    return when {
        month <= 6 -> 31                     // فروردین تا شهریور
        month <= 11 -> 30                    // مهر تا بهمن
        isLeapJalali(year) -> 30       // اسفند در سال کبیسه
        else -> 29                           // اسفند در سال عادی
    }
}

// ------------------------------
// توابع اصلی Calendar
// ------------------------------

fun Calendar.format(): String {
    // Month stays zero-based and padded, so March 5, 2025 becomes "2025-02-05"; the year is not
    // padded. setDate with zeroBase false reads this shape back.
    val year = this.get(Calendar.YEAR)

    // ماه همان‌طور که هست (از 0) برگردانده می‌شود؛ افزودن صفر اگر مقدار کمتر از 10 است
    return "$year-${
        (if (this.get(Calendar.MONTH) < 10) "0" else "") +
                this.get(Calendar.MONTH)
    }-${(if (this.get(Calendar.DAY_OF_MONTH) >= 10) "" else "0") + this.get(Calendar.DAY_OF_MONTH)}"
}


/**
 * Month is one-based here, giving "2025-03-05 09:07:03", or "2025-03-05" without time.
 * Locale.ENGLISH keeps ASCII digits.
 */
fun Calendar.format(includeTime: Boolean): String {
    val year = this.get(Calendar.YEAR)
    val month = this.get(Calendar.MONTH) + 1
    val day = this.get(Calendar.DAY_OF_MONTH)

    return if (includeTime) {
        val hour = this.get(Calendar.HOUR_OF_DAY)
        val minute = this.get(Calendar.MINUTE)
        val second = this.get(Calendar.SECOND)
        String.format(Locale.ENGLISH, "%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second)
    } else {
        String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, day)
    }
}

/**
 * Each "dddd-dd-dd" match is parsed into the receiver by setDateTime with its defaults, so the
 * month is taken as written and time becomes 00:00:00. The match is then replaced by string(true)
 * or toJalali(). The receiver ends on the last match and is untouched when nothing matches.
 */
fun Calendar.convertDatesToUserCalendar(text: String, calendarType: CalendarType): String {

    return text.replace(Regex("""\d{4}-\d{2}-\d{2}""")) { result ->
        this.setDateTime(result.value)
        when (calendarType) {
            CalendarType.Gregorian -> this.string(true)
            CalendarType.Jalali -> this.toJalali()
        }
    }
}

/**
 * The Gregorian call resolves to the one-parameter nextMonth, since Kotlin prefers the candidate
 * needing no default arguments, so it does not recurse. previousMonth and setFirstDayOfMonth
 * dispatch the same way.
 */
fun Calendar.nextMonth(step: Int = 1, calenderType: CalendarType = CalendarType.Gregorian): Calendar {
    return when (calenderType) {
        CalendarType.Gregorian -> {
            nextMonth(step)
        }
        CalendarType.Jalali -> {
            nextJalaliMonth(step)
        }
    }
}

fun Calendar.previousMonth(step: Int = 1, calenderType: CalendarType = CalendarType.Gregorian): Calendar {
    return when (calenderType) {
        CalendarType.Gregorian -> {
            previousMonth(step)
        }
        CalendarType.Jalali -> {
            previousJalaliMonth(step)
        }
    }
}

/**
 * Jalali keeps the current Jalali year and month and sets day 1.
 */
fun Calendar.setFirstDayOfMonth(
    calenderType: CalendarType = CalendarType.Gregorian
): Calendar {
    return when (calenderType) {
        CalendarType.Gregorian -> {
            this.setFirstDayOfMonth()
        }
        CalendarType.Jalali -> {
            setDateJalali(day = 1)
        }
    }

}

/**
 * Returns [first day, last day] in format()'s shape; only the Jalali branch moves the receiver.
 */
fun Calendar.toThisMonth(type: CalendarType): Array<String> {
    return when(type) {
        CalendarType.Gregorian -> this.getFromToThisMonthGregorian()
        CalendarType.Jalali -> this.getFromToThisMonthJalali()
    }
}

fun Calendar.toThisYear(calenderType: CalendarType): Array<String> {
    return when (calenderType) {
        CalendarType.Gregorian -> getFromToThisYearGregorian()
        CalendarType.Jalali -> getFromToThisYearJalali()
    }
}

/**
 * Same 2820-year rule as isLeapJalali, with 512 = 474 + 38, but the year comes from toJalali().
 * For 1400: (926 + 512) * 682 % 2816 = 748, which is not below 682, so not leap. Years of 0 or
 * below use 473.
 */
fun Calendar.isLeapYear(): Boolean {
   val y = toJalali().split("/")[0].toInt()

    if (y == 1403) {
        return true
    }

    if (y == 1404) {
        return false
    }

    val remainder = if (y > 0) {
        y - 474
    } else {
        473
    }

    return ((remainder % 2820 + 512) * 682) % 2816 < 682
}

fun Calendar.getDayMonth(calenderType: CalendarType): Int {
    return when (calenderType) {
        CalendarType.Gregorian -> {
            this.get(Calendar.DAY_OF_MONTH)
        }
        CalendarType.Jalali -> {
            val sp = toJalali().split("/")
            sp.last().toInt()
        }
    }
}

/**
 * Same naming as the private getMonthName, fed from format(); with containYear a March date gives
 * "March 2025".
 */
fun Calendar.getMonthName(
    calenderType: CalendarType,
    containYear: Boolean = false
): String {
    val jalaliMonthStrings = arrayOf(
        "فروردین", "اردیبهشت", "خرداد",
        "تیر", "مرداد", "شهریور",
        "مهر", "آبان", "آذر",
        "دی", "بهمن", "اسفند"
    )

    val gregorianMonthStrings = arrayOf(
        "January", "February", "March", "April", "May", "June",
        "July", "August", "September", "October", "November", "December"
    )

    return when (calenderType) {
        CalendarType.Gregorian -> {
            val monthPart = this.format().split("-")[1].toInt()

            val monthName = gregorianMonthStrings[monthPart]

            if (containYear) {
                monthName + " " + this.format().split("-")[0]
            } else {
                monthName
            }
        }

        CalendarType.Jalali -> {
            // This passes the zero-based "YYYY-MM-DD" string from format() to gregorianToJalali,
            // with zeroBase = true.
            val (year, month, _) = gregorianToJalali(this.format(), zeroBase = true)
            val index = month - 1

            val monthName = jalaliMonthStrings[index]

            if (containYear) {
                "$monthName $year"
            } else {
                monthName
            }
        }

    }
}

fun Calendar.dateTime(): String {
    return "%02d:%02d".format(
        Locale.US,
        this.get(Calendar.HOUR_OF_DAY),
        this.get(Calendar.MINUTE)
    )
}

/**
 * withZero gives "2025-03-05", otherwise "2025-3-5"; toJalali passes the padded form to
 * gregorianToJalali.
 */
fun Calendar.string(withZero: Boolean = false): String {
    val year = this.get(Calendar.YEAR)
    val month = this.get(Calendar.MONTH) + 1 // ماه از 0 شروع میشه + 1
    val day = this.get(Calendar.DAY_OF_MONTH)

    return if (withZero) String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, day) else "$year-$month-$day"
}

/**
 * zeroBase = true subtracts one from the month, so "2025-03-05" means March; false takes the month
 * as Calendar's zero-based value. Time fields are untouched. Anything but three parts throws
 * IllegalArgumentException, and a non-numeric part throws NumberFormatException.
 */
fun Calendar.setDate(
    date: String,
    separator: String = "-",
    zeroBase: Boolean = false
): Calendar {
    val parts = date.split(separator)
    if (parts.size != 3) {
        throw IllegalArgumentException("Invalid date format: $date")
    }

    val year = parts[0].toInt()
    val month = if (zeroBase) parts[1].toInt() - 1 else parts[1].toInt()
    val day = parts[2].toInt()

    this.set(Calendar.YEAR, year)
    this.set(Calendar.MONTH, month)
    this.set(Calendar.DAY_OF_MONTH, day)

    return this
}

/**
 * Without the separator, "00:00" is appended, so "2026-04-28" means midnight. After trim, the
 * split must give exactly two parts, or it throws. Seconds come only from a third time part, and
 * MILLISECOND is cleared.
 */
fun Calendar.setDateTime(
    dateTime: String,
    dateTimeSeparator: String = " ",
    datePartsSeparator: String = "-",
    timePartsSeparator: String = ":",
    zeroBase: Boolean = false
): Calendar {
    val parts = if (dateTime.contains(dateTimeSeparator)) {
        dateTime.trim().split(dateTimeSeparator)
    } else {
        "${dateTime.trim()}${dateTimeSeparator}00:00".split(dateTimeSeparator)
    }

    if (parts.size != 2) {
        throw IllegalArgumentException("فرمت ورودی باید شامل تاریخ و زمان باشد. مثال: 2026-04-28 09:22")
    }

    val datePart = parts[0]
    val timePart = parts[1]

    val dateParts = datePart.split(datePartsSeparator)
    if (dateParts.size != 3) {
        throw IllegalArgumentException("فرمت تاریخ نامعتبر است. مثال: 2026-04-28")
    }

    val year = dateParts[0].toInt()
    val month = if (zeroBase) dateParts[1].toInt() - 1 else dateParts[1].toInt()
    val day = dateParts[2].toInt()

    // ست کردن تاریخ
    set(Calendar.YEAR, year)
    set(Calendar.MONTH, month)
    set(Calendar.DAY_OF_MONTH, day)

    val timeParts = timePart.split(timePartsSeparator)
    if (timeParts.size < 2) {
        throw IllegalArgumentException("فرمت زمان نامعتبر است. مثال: 09:22")
    }

    val hour = timeParts[0].toInt()
    val minute = timeParts[1].toInt()
    val second = if (timeParts.size == 3) timeParts[2].toInt() else 0

    // ست کردن زمان
    set(Calendar.HOUR_OF_DAY, hour)
    set(Calendar.MINUTE, minute)
    set(Calendar.SECOND, second)
    set(Calendar.MILLISECOND, 0)

    return this
}


/**
 * Calendar.add carries into the year and clamps the day, so January 31 plus one month is
 * February's last day.
 */
fun Calendar.nextMonth(step: Int = 1): Calendar {
    // افزودن step ماه به ماه فعلی
    this.add(Calendar.MONTH, step)

    return this
}

fun Calendar.previousMonth(step: Int = 1): Calendar {
    // کم کردن step ماه از ماه فعلی
    this.add(Calendar.MONTH, -step)

    return this
}




fun Calendar.setFirstDayOfMonth(): Calendar {
    // تنظیم روز به اولین روز ماه
    this.set(Calendar.DAY_OF_MONTH, 1)
    // بازگشت تقویم تغییر یافته
    return this
}

fun Calendar.toThisMonthGregorian(): Array<String> {
   return this.getFromToThisMonthGregorian()
}

/**
 * string() gives a one-based month, and subtracting one rebuilds format()'s shape: "2025-3-5"
 * becomes "2025-2-5", named "March 2025" by default.
 */
fun Calendar.getMonthNameGregorian(containYear: Boolean = true): String {
    val dateSplit = this.string().split("-")
    return getMonthName(
        date = "${dateSplit[0]}-${dateSplit[1].toInt() - 1}-${dateSplit[2]}",
        calenderType = CalendarType.Gregorian,
        containYear = containYear
    )
}

fun Calendar.getMonthDaysGregorian(): Int {
    return when (this.get(Calendar.MONTH)) {
        Calendar.JANUARY,
        Calendar.MARCH,
        Calendar.MAY,
        Calendar.JULY,
        Calendar.AUGUST,
        Calendar.OCTOBER,
        Calendar.DECEMBER -> 31
        Calendar.APRIL,
        Calendar.JUNE,
        Calendar.SEPTEMBER,
        Calendar.NOVEMBER -> 30
        Calendar.FEBRUARY -> if (Extra.isLeapYear(this.get(Calendar.YEAR))) 29 else 28
        else -> throw IllegalArgumentException("Invalid month (0–11 expected): ${this.get(Calendar.MONTH)}")
    }
}

/**
 * setDate with zeroBase false reads the zero-based range strings back, so the month is kept; the
 * time of day is whatever it was when getInstance was called.
 */
fun Calendar.toThisMonthGregorianCalendar(): Array<Calendar> {
    val range = this.getFromToThisMonthGregorian()

    return arrayOf(
        Calendar.getInstance().setDate(range.first()),
        Calendar.getInstance().setDate(range.last())
    )
}

/**
 * Joins the three returned parts with "/", the shape isLeapYear, getDayMonth and setDateJalali
 * split.
 */
fun Calendar.toJalali(): String {
    val jalaliFromGregorian = gregorianToJalali(this.string(true))
    return "${jalaliFromGregorian[0]}/${jalaliFromGregorian[1]}/${jalaliFromGregorian[2]}"
}

/**
 * No locale is passed, so digits follow the default locale.
 */
fun Calendar.toJalaliTime(): String {
    val (year, month, day) = gregorianToJalali(this.string(true))
    val hour = get(Calendar.HOUR_OF_DAY)
    val minute = get(Calendar.MINUTE)

    return "%04d/%02d/%02d %02d:%02d".format(year, month, day, hour, minute)
}

fun Calendar.setDateJalali(jalaliDate: String): Calendar {
    val (y, m, d) = jalaliDate.split("/")

    val year = y.toInt()
    val month = m.toInt()
    val day = d.toInt()

    return setDateJalali(year, month, day)
}

// برای مواردی که نیاز هست که فقط بخشی از اطلاعات (مثل فقط سال یا فقط ماه یا فقط روز) تغییر کند
fun Calendar.setDateJalali(
    year: Int? = null,
    month: Int? = null,
    day: Int? = null
): Calendar {
    // Null arguments come from the receiver's current Jalali date, so setDateJalali(day = 1) keeps
    // the year and month. The day is not clamped here; setLastDayYearJalali and
    // getFromToThisMonthJalali compute it first.
    val now = toJalali().split("/")
    return this.setDate(
        jalaliToGregorian(
            "${year ?: now[0].toInt()}/${month ?: now[1].toInt()}/${day ?: now[2].toInt()}",
        ).joinToString("-"),
        zeroBase = true
    )
}

fun Calendar.toThisMonthJalali(): Array<String> {
    return this.getFromToThisMonthJalali()
}

/**
 * Like toThisMonthGregorianCalendar, but the receiver is also moved to day 1 of its Jalali month.
 */
fun Calendar.toThisMonthJalaliCalendar(): Array<Calendar> {
    val range = this.getFromToThisMonthJalali()

    return arrayOf(
        Calendar.getInstance().setDate(range.first()),
        Calendar.getInstance().setDate(range.last())
    )
}


fun Calendar.getMonthNameJalali(containYear: Boolean = true): String {
    val dateSplit = this.string().split("-")
    return getMonthName(
        date = "${dateSplit[0]}-${dateSplit[1].toInt() - 1}-${dateSplit[2]}",
        calenderType = CalendarType.Jalali,
        containYear = containYear
    )
}

/**
 * Works zero-based to carry years: Bahman (11) with step 3 gives newMonth 13, so the year rises by
 * one and the month becomes 2. The day is clamped, so 31 Shahrivar plus one month is 30 Mehr.
 * set(year, month, day) keeps the time of day.
 */
fun Calendar.nextJalaliMonth(step: Int = 1): Calendar {
    // تبدیل تاریخ فعلی تقویم (میلادی) به تقویم جلالی
    val (yr, mo, d0) = gregorianToJalali(
        this.get(Calendar.YEAR),
        this.get(Calendar.MONTH) + 1,  // چون ماه در Calendar از 0 شروع میشه
        this.get(Calendar.DAY_OF_MONTH)
    )

    val newMonth = mo + step - 1
    val newYear = yr + newMonth / 12
    val normalizedMonth = (newMonth % 12) + 1

    // محاسبه تعداد روزهای ماه جدید در تقویم جلالی
    val lastDay = getDaysInJalaliMonth(newYear, normalizedMonth)

    // محدود کردن روز به آخرین روز ماه جدید
    val d1 = d0.coerceAtMost(lastDay)

    // تبدیل به میلادی و ست کردن تقویم
    val gregorianDate = jalaliToGregorian(newYear, normalizedMonth, d1)
    set(
        gregorianDate[0],
        gregorianDate[1] - 1,
        gregorianDate[2]
    )

    return this
}
/**
 * Adds 12 and drops a year until the month is at least 1, so any step wraps. For example, 31
 * Farvardin 1404 minus one month is Esfand 1403, clamped to 30 because 1403 is leap.
 */
fun Calendar.previousJalaliMonth(step: Int = 1): Calendar {
    val (y0, m0, d) = gregorianToJalali(
        this.get(Calendar.YEAR),
        this.get(Calendar.MONTH) + 1,
        this.get(Calendar.DAY_OF_MONTH)
    )

    var newMonth = m0 - step
    var newYear = y0

    while (newMonth <= 0) {
        newMonth += 12
        newYear -= 1
    }

    val lastDay = getDaysInJalaliMonth(newYear, newMonth)
    val d1 = d.coerceAtMost(lastDay)

    val gregorianDate = jalaliToGregorian(newYear, newMonth, d1)

    this.set(
        gregorianDate[0],
        gregorianDate[1] - 1,
        gregorianDate[2]
    )

    return this
}




/**
 * Esfand's length comes from isLeapYear(), which uses the receiver's Jalali year even when month
 * is passed; a month outside 1..12 gives 0.
 */
fun Calendar.getMonthDaysJalali(month: Int? = null): Int {
    return when (month ?: toJalali().split("/")[1].toInt()) {
        1 -> 31
        2 -> 31
        3 -> 31
        4 -> 31
        5 -> 31
        6 -> 31
        7 -> 30
        8 -> 30
        9 -> 30
        10 -> 30
        11 -> 30
        12 -> if (isLeapYear()) 30 else 29
        else -> 0
    }
}

fun Calendar.setFirstDayYearJalali(): Calendar {
    this.setDateJalali("${toJalali().split("/")[0]}/01/01")
    return this
}

/**
 * Keeps the Jalali year; Esfand's last day is 30 or 29 depending on isLeapYear().
 */
fun Calendar.setLastDayYearJalali(): Calendar {
    setDateJalali(month = 12, day = getMonthDaysJalali(12))
    return this
}
