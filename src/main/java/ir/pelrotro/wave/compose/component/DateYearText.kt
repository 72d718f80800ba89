package ir.pelrotro.wave.compose.component

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.util.toJalali
import java.util.Calendar

/**
 * The year of calendar in the user's calendar, e.g. "1403" (Jalali) or "2024" (Gregorian).
 */
@Composable
fun DateYearText(
    calendar: Calendar,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign? = TextAlign.Center,
) {
    val calendarType = Setting(LocalContext.current).calendarType
    val year = when (calendarType) {
        // The year is the part of the Jalali text before the first slash, e.g. "1403" from
        // "1403/01/01". If there is no slash the whole text is shown.
        BaseContract.CalendarType.Jalali -> calendar.toJalali().substringBefore("/")
        else -> calendar.get(Calendar.YEAR).toString()
    }
    Text(
        text = year,
        modifier = modifier,
        style = style,
        textAlign = textAlign,
        maxLines = 1
    )
}
