package ir.pelrotro.wave.compose.component

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.util.getMonthName
import java.util.Calendar

/**
 * The month and year of calendar in the user's calendar, e.g. "فروردین 1403" or "March 2024",
 * followed by suffix when given (e.g. the count of the month's transactions).
 */
@Composable
fun DateMonthText(
    calendar: Calendar,
    modifier: Modifier = Modifier,
    suffix: String? = null,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign? = null,
) {
    // The setting is read on every recomposition, so a changed calendar type shows the next time
    // this text recomposes.
    val calendarType = Setting(LocalContext.current).calendarType
    // containYear puts the year after the month name, as in "فروردین 1403".
    val month = calendar.getMonthName(calendarType, containYear = true)
    // A blank suffix is dropped, so the text never ends in a stray space.
    Text(
        text = if (suffix.isNullOrBlank()) month else "$month $suffix",
        modifier = modifier,
        style = style,
        textAlign = textAlign,
        maxLines = 1
    )
}
