/*
 * Builds date-selection controls that share one dialog helper. DatePickerButton and DatePickerAny
 * each remember an openDialog flag, set it to true on click, and hand it with the caller's
 * callback to DatePicker. DatePicker reads the calendar setting and shows either the Material 3
 * Gregorian dialog or a Jalali dialog; both close through that same flag. Both report the chosen
 * day as a year-month-day string whose month is one less than the month value and is zero-padded
 * when below ten.
 */
package ir.pelrotro.wave.compose.component.core

import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.EditCalendar
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gmail.hamedvakhide.compose_jalali_datepicker.JalaliDatePickerDialog
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.DateText
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.util.jalaliToGregorian
import ir.huri.jcal.JalaliCalendar
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.GregorianCalendar

/**
 * Shows the title over the current date text inside a rounded button, and opens the picker when
 * pressed.
 */
@Composable
fun DatePickerButton(title : String, date: String?, style: TextStyle = MaterialTheme.typography.bodySmall, enabled:Boolean = true, modifier: Modifier = Modifier.fillMaxWidth(), icon:ImageVector =Icons.Rounded.EditCalendar, onChangedDate: (String?) -> Unit) {
    val context = LocalContext.current
    Setting(context).calendarType

    //////////////////////////// States ///////////////////////////////////////////////////////////
    val openDialog = remember { mutableStateOf(false) }

    ////////////////////////////// Design //////////////////////////////////////////////////////////
    val shape = RoundedCornerShape(12.dp)
    // The Sentry tag is applied first, then the caller's modifier, so the caller's sizing still
    // takes effect.
    Button(onClick = { openDialog.value = true }, modifier =Modifier.sentryTag("DatePickerButton").then(modifier.padding(0.dp)), shape = shape, enabled = enabled) {
        Icon(icon, contentDescription = null, modifier = Modifier.sentryTag("DatePickerButton").then(Modifier.size(ButtonDefaults.IconSize)))
        Spacer(modifier = Modifier.sentryTag("DatePickerButton").then(Modifier.size(ButtonDefaults.IconSpacing)))
        // A null or blank date shows the not_specified string resource on the second line instead
        // of an empty line.
        DateText(text = if(!date.isNullOrBlank()) title + "\n" + date else title + "\n" + stringResource(id = R.string.not_specified), style = style, modifier = Modifier.sentryTag("DatePickerButton").then(Modifier.fillMaxWidth()), textAlign = TextAlign.Center)

    }

    // No initialDate is passed, so the picker opens on the current day rather than on the shown
    // date.
    DatePicker(openDialog, onChangedDate = onChangedDate)


}

/**
 * Calls onChangedDate only when a day is confirmed or changed; dismissing the dialog reports
 * nothing.
 */
@Composable
fun DatePicker(openDialog:MutableState<Boolean>, initialDate: GregorianCalendar = GregorianCalendar(), onChangedDate: (String?) -> Unit) {
    val context = LocalContext.current
    val setting : Setting = Setting(context)

    // The Material branch uses java.time, so it needs API level O or higher; older devices get the
    // Jalali dialog even when a Gregorian calendar is set.
    if (setting.calendarType != BaseContract.CalendarType.Jalali && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

        // The dialog and its remembered state are composed only while the flag is true, so each
        // opening starts again from initialDate.
        if (openDialog.value) {
            // initialDate is converted to a LocalDate in the device's default time zone; the picker
            // holds dates as UTC midnight millis.
            val datePickerState = rememberDatePickerState(
                initialSelectedDateMillis = Instant.ofEpochMilli(initialDate.timeInMillis).atZone(ZoneId.systemDefault()).toLocalDate()
                    .atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            )
            DatePickerDialog(
                onDismissRequest = { openDialog.value = false },
                confirmButton = {
                    Button(onClick = {
                        openDialog.value = false

                        datePickerState.selectedDateMillis?.let { Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate() }?.let {
                            // The month is shifted to a zero-based value, so January becomes 0 and
                            // December becomes 11.
                            val month = it.monthValue - 1
                            val day = it.dayOfMonth
                            // For example, 2024-03-05 gives month 2 and day 5, which pad to "02"
                            // and "05", so the callback receives "2024-02-05". Months 10 and 11
                            // and days from 10 upward are not padded.
                            val monthText = if (month > 9) month.toString() else "0" + month
                            val dayText = if (day > 9) day.toString() else "0" + day
                            // If no day is selected, selectedDateMillis is null, the dialog still
                            // closes, and the callback is skipped.
                            onChangedDate("" + it.year + "-" + monthText + "-" + dayText)
                        }

                    }, modifier = Modifier.sentryTag("DatePicker")) {
                        Text("انتخاب")
                    }
                },
                modifier = Modifier.sentryTag("DatePicker")
            ) {
                // The named state argument makes this call resolve to the Material 3 DatePicker,
                // not to this file's DatePicker.
                DatePicker(state = datePickerState, modifier = Modifier.sentryTag("DatePicker"))
            }
        }
    } else {

        // The calendar is rebuilt from initialDate on every recomposition of this branch.
        val jalaliCalendar : JalaliCalendar = JalaliCalendar(initialDate)
        
        // The dialog is driven by the shared openDialog state. onSelect does nothing; the callback
        // fires from onDateChange. There the Jalali day is converted with jalaliToGregorian, one
        // is subtracted from geo[1], and the month and day are padded as in the other branch.
        JalaliDatePickerDialog(
            openDialog,
            jalaliCalendar,
            colorBackground = MaterialTheme.colorScheme.background,
            colorOnBackground = MaterialTheme.colorScheme.onBackground,
            colorSurface = MaterialTheme.colorScheme.secondaryContainer,
            colorOnSurface = MaterialTheme.colorScheme.secondary,
            colorDisabled = MaterialTheme.colorScheme.onBackground,
            colorSelected = MaterialTheme.colorScheme.onBackground,
            colorUnselected = MaterialTheme.colorScheme.onBackground,
            colorHighlighted = MaterialTheme.colorScheme.primary,
            colorWeekDay = MaterialTheme.colorScheme.secondary,
            colorWeekEnd = MaterialTheme.colorScheme.secondary,
            fontFamily =  MaterialTheme.typography.bodySmall.fontFamily ?: FontFamily.Default,
            onSelect = {

            },
            onDateChange = {
                val geo = jalaliToGregorian(it.year, it.month, it.day)
                val geoMonth = if ((geo[1]-1) > 9) geo[1]-1 else "0" + (geo[1]-1)
                val geoDay = if (geo[2] > 9) geo[2] else "0" + geo[2]
                onChangedDate(geo[0].toString() + "-" + geoMonth  + "-" + geoDay)
            }
        )

    }

}

/**
 * Makes any content open the shared picker. The Box takes the click, so the content itself needs
 * no click handling.
 */
@Composable
fun DatePickerAny(modifier: Modifier = Modifier, onChangedDate: (String?) -> Unit, content: @Composable () -> Unit) {

    //////////////////////////// States ///////////////////////////////////////////////////////////
    val openDialog = remember { mutableStateOf(false) }

    ////////////////////////////// Design //////////////////////////////////////////////////////////
    Box(contentAlignment = Alignment.TopStart, modifier = Modifier.sentryTag("DatePickerAny").then(modifier.clickable(onClick = { openDialog.value = true }))) {
        content()
    }


    // The picker is composed next to the Box, not inside it, and always starts on the current day.
    DatePicker(openDialog, onChangedDate = onChangedDate)


}
