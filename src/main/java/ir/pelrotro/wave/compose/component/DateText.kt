package ir.pelrotro.wave.compose.component

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.util.convertDatesToUserCalendar
import java.util.Calendar

/**
 * Text that holds dates: every stored date in it (yyyy-MM-dd, as the database keeps them) is shown
 * in the calendar the user chose in the settings, e.g. "2024-03-20" as "1403/01/01" for the Jalali
 * calendar. Other text is shown unchanged. With a separator, the parts it separates go on their own
 * lines (for example the date and the time of a record).
 *
 * The text may be passed as text or date.
 */
@Composable
fun DateText(
    text: String? = null,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    separator: String? = null,
    date: String? = null,
) {
    val context = LocalContext.current
    // text wins over date when both are given. With neither, an empty text is shown.
    val source = text ?: date ?: ""
    val calendarType = Setting(context).calendarType
    // Remembered per source, calendar type and separator, so the conversion runs again only when
    // one of them changes.
    val shown = remember(source, calendarType, separator) {
        val converted = try {
            Calendar.getInstance().convertDatesToUserCalendar(source, calendarType)
        } catch (e: IllegalArgumentException) {
            source
        }
        // The split runs after conversion, e.g. "2024-03-20|10:30" with separator "|" shows
        // "1403/01/01" and "10:30" on two lines. Blank pieces are dropped, so a doubled separator
        // leaves no empty line.
        if (separator.isNullOrEmpty()) converted
        else converted.split(separator).filter { it.isNotBlank() }.joinToString("\n")
    }
    Text(
        text = shown,
        modifier = modifier,
        style = style,
        color = color,
        fontWeight = fontWeight,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis
    )
}
