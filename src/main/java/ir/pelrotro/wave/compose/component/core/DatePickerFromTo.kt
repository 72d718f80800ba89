package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.util.calendarToString

/**
 * Date picker component for selecting a date range (from and to dates).
 * 
 * This component provides both quick selection buttons for common date ranges
 * and manual date picker fields for custom selection.
 * 
 * @param fromDate Initial start date
 * @param toDate Initial end date
 * @param onFromDateChange Callback when start date changes
 * @param onToDateChange Callback when end date changes
 * @param defaultDates Default date range when either date is empty
 * @param defaultDate Same as defaultDates (the name most callers use); it wins when both are given
 */
@Composable
fun DatePickerFromTo(
    fromDate: String?,
    toDate: String?,
    onFromDateChange: (String?) -> Unit,
    onToDateChange: (String?) -> Unit,
    defaultDates: DefaultDate = DefaultDate.Month,
    defaultDate: DefaultDate = defaultDates,
) {
    // Initialize dates if empty
    LaunchedEffect(Unit) {
        // Runs once per composition entry because the key is Unit, so it reads the dates passed on
        // first composition only; later parameter changes never re-trigger it. Both callbacks fire
        // when either date is null or empty.
        if (fromDate.isNullOrEmpty() || toDate.isNullOrEmpty()) {
            // Dispatch compares level values, so every DefaultDate constant needs a matching
            // branch here or nothing is initialized.
            when (defaultDate.level) {
                DefaultDate.Today.level -> {
                    // calendarToString is called separately for each bound, so both carry the
                    // current date at call time.
                    onFromDateChange(calendarToString())
                    onToDateChange(calendarToString())
                }
                DefaultDate.Month.level -> {
                    // Index 0 is the start and index 1 the end; month and year ranges come
                    // precomputed from Extra.
                    onFromDateChange(Extra.fromToThisMonth[0])
                    onToDateChange(Extra.fromToThisMonth[1])
                }
                DefaultDate.Year.level -> {
                    onFromDateChange(Extra.fromToThisYear[0])
                    onToDateChange(Extra.fromToThisYear[1])
                }
                // Infinite means an open range: both callbacks receive null, and the picker fields
                // then show an empty string.
                DefaultDate.Infinite.level -> {
                    onFromDateChange(null)
                    onToDateChange(null)
                }
            }
        }
    }

    // Quick date range buttons
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Today button
        Button(
            onClick = {
                onFromDateChange(calendarToString())
                onToDateChange(calendarToString())
            },
            modifier = Modifier
                .weight(1f)
                .padding(1.dp),
            contentPadding = PaddingValues(1.dp)
        ) {
            // Labels come from string resources so the row follows the app locale.
            Text(
                text = stringResource(R.string.today)
            )
        }
        
        // This month button
        Button(
            onClick = {
                onFromDateChange(Extra.fromToThisMonth[0])
                onToDateChange(Extra.fromToThisMonth[1])
            },
            modifier = Modifier
                .weight(1f)
                .padding(1.dp),
            contentPadding = PaddingValues(1.dp)
        ) {
            Text(
                text = stringResource(R.string.this_month)
            )
        }
        
        // This year button
        Button(
            onClick = {
                onFromDateChange(Extra.fromToThisYear[0])
                onToDateChange(Extra.fromToThisYear[1])
            },
            modifier = Modifier
                .weight(1f)
                .padding(1.dp),
            contentPadding = PaddingValues(1.dp)
        ) {
            // Each quick button takes weight 1f, so the four share the row width equally with 1dp
            // padding.
            Text(
                text = stringResource(R.string.this_year)
            )
        }
        
        // Last year button: from one year before today up to today
        Button(
            onClick = {
                val today = calendarToString()
                val year = today.split("-").toMutableList()
                val lastYear = year[0].toInt() - 1
                year[0] = if (lastYear > 9) "$lastYear" else "0$lastYear"
                
                onFromDateChange(year.joinToString("-"))
                onToDateChange(calendarToString())
            },
            modifier = Modifier
                .weight(1f)
                .padding(1.dp),
            contentPadding = PaddingValues(1.dp)
        ) {
            // The start keeps today's month and day with the year reduced by one, so the range
            // spans one year ending today.
            Text(
                text = stringResource(R.string.last_year_plus)
            )
        }
    }
    
    // Date picker fields
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Start date picker
        DatePickerButton(
            title = stringResource(R.string.start_date),
            date = fromDate ?: "",
            modifier = Modifier.weight(1f),
            onChangedDate = onFromDateChange
        )

        // In a Row with spacedBy(12.dp) this Spacer's height adds no vertical gap; the 12dp
        // horizontal spacing still applies around it.
        Spacer(modifier = Modifier.height(8.dp))
        
        // End date picker
        DatePickerButton(
            title = stringResource(R.string.end_date),
            date = toDate ?: "",
            modifier = Modifier.weight(1f),
            onChangedDate = onToDateChange
        )
    }
}
