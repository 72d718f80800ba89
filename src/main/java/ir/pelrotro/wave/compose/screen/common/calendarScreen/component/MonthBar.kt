/*
 * Draws the calendar screen's top bar, made of a centred title, a back button and a year label
 * placed in a date picker's content slot. A picked date arrives as text, is split into a civil
 * date, converted to a Persian date and passed to the caller. The bar keeps no state of its own:
 * the year label shows only what `showYear` holds, so it changes only when the caller recomposes
 * this bar with a new value.
 */
package ir.pelrotro.wave.compose.screen.common.calendarScreen.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.DatePickerAny
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.DateConverter
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.models.CivilDate
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.models.PersianDate

/**
 * `navController` is used only to pop the back stack. `onSelectPersianDate` runs once for each
 * non-null date the picker reports and never for a null one.
 */
@Composable
fun MonthBar(
    navController: NavController,
    showYear: Int,
    onSelectPersianDate: (persianDate: PersianDate) -> Unit,
) {
    // The context is read during composition and used only to resolve the title's string resource.
    val context = LocalContext.current
    // Forcing left-to-right keeps the back button on the left and the year picker on the right
    // whatever the app's layout direction is.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // The actions slot expects the picked date as year-month-day joined by dashes. It adds one
        // to the middle part, so "2024-0-15" becomes CivilDate(2024, 1, 15). Fewer than three
        // parts or a non-numeric part throws here, since nothing catches it.
        CenterAlignedTopAppBar(
            title = {
                Text(
                    context.getString(R.string.work_calendar),
                    color = MaterialTheme.colorScheme.surface,
                    fontWeight = FontWeight.W600,
                )
            },
            navigationIcon = {
                IconButton(onClick = { navController.popBackStack() }) {
                    // The tap is handled by the surrounding IconButton, which pops one destination
                    // off the back stack.
                    Icon(
                        Icons.Rounded.ArrowBack,
                        contentDescription = "بازگشت",
                        tint = MaterialTheme.colorScheme.surface,
                    )
                }
            },
            actions = {

                DatePickerAny(modifier = Modifier.padding(end = 7.dp),
                    onChangedDate = { date ->
                        // Handle the selected date; a cancelled pick gives null
                        if (date == null) return@DatePickerAny
                        val dateParts: List<String> = date.split("-")
                        onSelectPersianDate(
                            DateConverter.civilToPersian(
                                CivilDate(
                                    dateParts[0].toInt(),
                                    dateParts[1].toInt() + 1,
                                    dateParts[2].toInt()
                                )
                            )
                        )
                    }, content = {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The year is printed with plain toString, so 1402 shows as "1402",
                            // with no grouping or locale digits.
                            Text(
                                showYear.toString(),
                                color = MaterialTheme.colorScheme.surface,
                                fontWeight = FontWeight.W600,
                            )
                            // The arrow and the year sit together in one start-aligned Row, which
                            // is the content passed to the date picker.
                            Icon(
                                Icons.Rounded.ArrowDropDown,
                                contentDescription = "بازگشت",
                                tint = MaterialTheme.colorScheme.surface,
                            )
                        }

                    })
            },


            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = MaterialTheme.colorScheme.secondary,
            ),
        )

    }

}
