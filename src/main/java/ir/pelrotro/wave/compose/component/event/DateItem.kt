/*
 * Turns a stored date string with a zero-based month into a right-aligned label. DateItem shows
 * nothing for null and otherwise shows getTitle's result: a localized "today" or "tomorrow" word
 * when the date falls on the device's current day or the next one, and the raw string in every
 * other case.
 */
package ir.pelrotro.wave.compose.component.event

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.DateText

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Composable
fun DateItem(date: String?) {
    // A null date means nothing is emitted at all, not even the padding.
    if (date == null) return
    DateText(
        getTitle(date),
        fontWeight = FontWeight.W400,
        modifier = Modifier
            .padding(horizontal = 12.dp),
        textAlign = TextAlign.End
    )
}

/**
 * Composable only because stringResource must run inside a composition, so it can only be called
 * from composable code.
 */
@Composable
private fun getTitle(tdate: String): String {
    var title = tdate
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    // Example: "2024-0-15" splits into "2024", "0" and "15", the month is rebuilt as 1, and the
    // parse gives 15 January 2024. A string without three dash-separated parts, or with a
    // non-numeric month, throws here instead of returning the raw string.
    val parts = tdate.split("-")
    // The month part of the stored date is zero-based
    val date = format.parse("${parts[0]}-${parts[1].toInt() + 1}-${parts[2]}")
    if (date != null) {
        // Today and tomorrow come from the device clock and default time zone. The add rolls over
        // month and year ends, so 31 December becomes 1 January of the next year.
        val today = Calendar.getInstance()
        val tomorrow = Calendar.getInstance()
        tomorrow.add(Calendar.DAY_OF_YEAR, 1)
        val target = Calendar.getInstance()
        target.time = date
        // Day, month and year are compared instead of instants, because the parsed date is at
        // midnight while today carries the current time.
        if (target.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH) &&
            target.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
            target.get(Calendar.YEAR) == today.get(Calendar.YEAR)
        ) {
            title = stringResource(R.string.today)
        } else if (target.get(Calendar.DAY_OF_MONTH) == tomorrow.get(Calendar.DAY_OF_MONTH) &&
            target.get(Calendar.MONTH) == tomorrow.get(Calendar.MONTH) &&
            target.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR)
        ) {
            title = stringResource(R.string.tomorrow)
        }
    }
    return title
}
