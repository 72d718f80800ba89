/*
 * Shared helpers for dates, card numbers, prices, JSON and weighed barcodes, all top-level
 * functions with no state of their own. getLeftDays reads the same year-month-day shape that
 * calendarToString writes, and getLeftDaysString turns its day count into a localized label. The
 * price and number helpers trim or clean text before it is shown or parsed. The barcode pair
 * slices a fixed-width code and weight out of one scanned string.
 */
package ir.pelrotro.wave.compose.util

import android.content.Context
import android.view.View
import android.widget.Toast

import com.google.common.reflect.TypeToken
import com.google.gson.Gson

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.ExtraMthd
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.common.BarcodeResult

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun calendarToString(slctdCal: Calendar = Calendar.getInstance()): String {
    val monthInt = slctdCal.get(Calendar.MONTH)
    val dayInt = slctdCal.get(Calendar.DAY_OF_MONTH)

    // The month is Calendar.MONTH as is, so it counts from 0. Values under 10 get a leading zero,
    // e.g. day 5 becomes "05".
    val month = if (monthInt > 9) "$monthInt" else "0$monthInt"
    val day = if (dayInt > 9) "$dayInt" else "0$dayInt"
    return "${slctdCal.get(Calendar.YEAR)}-$month-$day"
}

fun calendarToStringWithDay(slctdCal: Calendar = Calendar.getInstance()): String {
    // The weekday name is always English because the locale is fixed.
    val formatter =
        SimpleDateFormat("EEEE, yyyy-MM-dd", Locale.ENGLISH)
    return formatter.format(slctdCal.time)
}


fun getLeftDays(date: String?): Int {
    try {
        // Expects "year-month-day". A null date gives 0, and a missing part or a non-number ends
        // in the catch and also gives 0, which getLeftDaysString shows as today.
        val empty = date?.split("-")?.toTypedArray()
        if (!empty.isNullOrEmpty()) {
            val date_ = Calendar.getInstance()
            // Calendar.set(year, month, day) keeps the current time of day and takes the month as
            // zero-based, the same convention calendarToString writes.
            date_[empty[0].toInt(), empty[1].toInt()] = empty[2].toInt()
            val dateToday = Calendar.getInstance()
            val diff = date_.timeInMillis - dateToday.timeInMillis
            // Long division by a day's milliseconds truncates toward zero, so a partial day counts
            // as none in either direction.
            return (diff / (1000 * 60 * 60 * 24)).toInt()
        }
    } catch (e: Exception) {
    }
    return 0
}

fun getLeftDaysString(date: String?, context: Context, showDateForMoreThan1dayDiff: Boolean = false): String {
    return when (val leftDays = getLeftDays(date)) {
        -1 -> context.getString(R.string.yesterday)
        0 -> context.getString(R.string.today)
        1 -> context.getString(R.string.tomorrow)
        else -> {
            // Beyond one day either way, the flag chooses between a relative string from
            // days_later or days_ago (given a positive count) and the date passed to
            // Extra.Milady2Persian.
            if (leftDays > 0 && !showDateForMoreThan1dayDiff) {
                context.getString(R.string.days_later, leftDays)
            } else if (leftDays < 0 && !showDateForMoreThan1dayDiff) {
                context.getString(R.string.days_ago, -leftDays)
            } else {
                Extra.Milady2Persian(date)
            }
        }
    }
}


fun screenShot(context: Context, view: View) {

    // The first lambda only shows a short toast; the second passes the bitmap to
    // ExtraMthd.shareImage.
    view.toBitmap(
        {
            Toast.makeText(context, "خطایی رخ داد", Toast.LENGTH_SHORT).show()
        }
        ,
        { bmp ->
            ExtraMthd.shareImage(bmp, view.context)
        }
    )
}

fun cardNumberFormatter(card_number: String, rtlRevese: Boolean = true): String {
    // The *NOCARD* value hides the field entirely, while a blank number shows a masked placeholder
    // instead.
    if (card_number == "*NOCARD*") {
        return ""
    }

    if (card_number.isBlank()) {
        return "•••• •••• •••• ••••"
    }

    val groups = mutableListOf<String>()
    var currentString = ""
    var counter = 0

    card_number.forEachIndexed { index, char ->
        if (counter++ % 4 == 0) {
            groups.add(currentString)
            currentString = ""
        }
        currentString += char
    }
    if (currentString.isNotBlank()) {
        groups.add(currentString)
    }

    var finalString = ""
    // Reversed groups are each prefixed with three spaces, giving "   3456   9012   5678   1234
    // " for that example; otherwise single spaces give "  1234 5678 9012 3456".
    if (rtlRevese) {
        groups.reversed().forEach { group ->
            finalString += "   $group"
        }
    } else {
        groups.forEach { group ->
            finalString += " $group"
        }
    }
    return finalString
}

fun toToman(price: String?, context: Context, showToast: Boolean = true): String {
    var price_ = price ?: "0"
    // The last character is dropped only when the saved unit is toman, e.g. "125000" becomes
    // "12500". A null price returns "0", and an empty one comes back unchanged.
    if (Setting(context).moneyUnit == KEYS.MONEY_UNIT_TOMAN) {
        if (!price.isNullOrEmpty()) {
            if (showToast) {
                Toast.makeText(context, "تبدیل به تومان(رقم آخر حذف شد)", Toast.LENGTH_SHORT).show()
            }
            price_ = price.substring(0, price.length - 1)
        }
    }
    return price_
}

/**
 * Same trimming, but the caller decides instead of Setting, and onConverted runs just before a
 * character is actually dropped.
 */
fun toToman(price: String?, toToman: Boolean, onConverted: () -> Unit): String {
    var price_ = price ?: "0"
    if (toToman) {
        if (!price.isNullOrEmpty()) {
            onConverted()
            price_ = price.substring(0, price.length - 1)
        }
    }
    return price_
}


fun String.keepNumbersAndSinglePeriod(): String {
    val builder = StringBuilder()
    val numbers = Extra.FaArNum2EnNum(this)
    // Digits are kept after Extra.FaArNum2EnNum, so "1.2.3a" keeps "1.2.3" here and ends as
    // "1.23", while letters alone give an empty string.
    for (i in 0 until numbers.length) {
        val char = numbers[i]
        if (char.isDigit() || char == '.') {
            builder.append(char)
        }
    }
    val finalStringWithAnyDot = builder.toString()
    // Only the first dot is kept; any later dots are dropped with the non-digits
    val indexOfDot = finalStringWithAnyDot.indexOf('.')
    return if (indexOfDot != -1) {
        val string1 = finalStringWithAnyDot.substring(0, indexOfDot).filter { it.isDigit() }
        val string2 =
            finalStringWithAnyDot.substring(indexOfDot + 1).filter { it.isDigit() }
        Extra.FaArNum2EnNum(
            string1 + "." + string2
        )
    } else {
        Extra.FaArNum2EnNum(
            finalStringWithAnyDot
        ).filter { it.isDigit() }
    }
}

/**
 * T::class.java carries no generic arguments, so this fits plain classes; convertJsonToModelList
 * keeps them.
 */
inline fun <reified T> convertJsonToModel(json: String): T {
    val gson = Gson()
    return gson.fromJson(json, T::class.java)
}

inline fun <reified T : Any> convertJsonToModelList(json: String): T {
    val gson = Gson()
    // The anonymous TypeToken subclass, with T reified by inline, hands Gson the full
    // parameterized type such as a typed List.
    return gson.fromJson(
        json,
        object : TypeToken<T>() {

        }.type
    )
}

fun parseWeightFromBarcode(barcode: String, barcodeLength: Int, weightLength: Int, divider: Int): Double {
    val weightEnd = weightLength + barcodeLength
    // With barcodeLength 6, weightLength 5 and divider 1000, "1234560125099" reads "01250" and
    // returns 1.25. A non-numeric slice becomes 1 before dividing, but a barcode too short for the
    // slice returns 1.0.
    val weight = try {
        barcode.substring(barcodeLength, weightEnd).toIntOrNull() ?: 1
    } catch (e: Exception) {
        e.printStackTrace()
        return 1.0
    }
    return weight.toDouble() / divider
}

fun extractBarcodeAndWeight(barcode: String, barcodeLength: Int, weightLength: Int, divider: Int): BarcodeResult {
    val weightEnd = weightLength + barcodeLength
    return try {
        // Same slicing as parseWeightFromBarcode. That example gives code "123456" and weight
        // 1.25, and any exception yields an empty code with weight 1.0.
        val weight = (barcode.substring(barcodeLength, weightEnd).toIntOrNull() ?: 1).toDouble() / divider
        val code = barcode.substring(0, barcodeLength)
        BarcodeResult(code, weight)
    } catch (e: Exception) {
        e.printStackTrace()
        BarcodeResult("", 1.0)
    }
}

fun toEnglishDigits(s: String): String {
    // Only the digits U+06F0 to U+06F9 are mapped; the Arabic-Indic digits U+0660 to U+0669 pass
    // through unchanged.
    return s.replace('\u06F0', '0')
        .replace('\u06F1', '1')
        .replace('\u06F2', '2')
        .replace('\u06F3', '3')
        .replace('\u06F4', '4')
        .replace('\u06F5', '5')
        .replace('\u06F6', '6')
        .replace('\u06F7', '7')
        .replace('\u06F8', '8')
        .replace('\u06F9', '9')
}

fun Char.isEnglish(): Boolean {
    // ASCII letters only, so accented Latin letters return false.
    return this in 'A'..'Z' || this in 'a'..'z'
}

fun Char.isPersian(): Boolean {
    // Covers the whole Arabic block, so Arabic letters, marks and both Arabic-Indic digit sets
    // also count.
    return this in '\u0600'..'\u06FF'
}
