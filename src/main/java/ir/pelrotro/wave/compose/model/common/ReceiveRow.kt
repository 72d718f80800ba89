/*
 * Plain holder for one receipt row's input values; every field except id is a string.
 */
package ir.pelrotro.wave.compose.model.common

import ir.pelrotro.wave.compose.util.calendarToString
import java.util.Calendar
import java.util.Locale

/**
 * Defaults are set on each construction; addDateTime is the current 24-hour time, zero-padded with
 * Locale.US digits, so 9:05 becomes 09:05.
 */
data class ReceiveRow(
    var id :Int? = null,
    var price: String = "",
    var chkNumber: String = "",
    var addDate: String = calendarToString(),
    var addDateTime: String = String.format(
        Locale.US, "%02d:%02d",
        Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
        Calendar.getInstance().get(Calendar.MINUTE),
    ),
    var expireDate : String = "",
    var expireDateTime : String = ("00:00"),
    var wage: String = ""
)
