/*
 * Draws a five-slot bottom bar for the calendar screen. Its first two slots are a today button and
 * a date picker. Two empty slots follow, and the last holds a floating add button that opens the
 * add-transaction route. Every item passes selected = false, so the bar never marks an active
 * slot, and all actions are reported through callbacks or navigation.
 */
package ir.pelrotro.wave.compose.screen.common.calendarScreen.component

import androidx.compose.material3.FloatingActionButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.EditCalendar
import androidx.compose.material.icons.rounded.Today
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.DatePickerAny

/**
 * onSelectToday fires from the first slot; onSelectDate receives the date string chosen in the
 * picker.
 */
@Composable
fun CalendarBottomBar(
    navController: NavController,
    onSelectToday: () -> Unit,
    onSelectDate: (String) -> Unit,
    onAddDebugTrans: () -> Unit,
) {
    NavigationBar {
        NavigationBarItem(
            label={ Text(stringResource(R.string.today)) },
            icon={
                Icon(Icons.Rounded.Today, stringResource(R.string.today))
            },
            selected = false,
            onClick = onSelectToday
        )
        // This item's own onClick does nothing; picking happens inside DatePickerAny around the
        // icon, and null results are dropped so onSelectDate only ever gets a real date.
        NavigationBarItem(
            label = { Text(stringResource(R.string.date)) },
            icon={

                DatePickerAny(
                    onChangedDate = { date -> if (date != null) onSelectDate(date) },
                ) {
                    androidx.compose.material3.Icon(
                        androidx.compose.material.icons.Icons.Rounded.EditCalendar,
                        contentDescription = "انتخاب تاریخ"
                    )
                }
            },
            selected = false,
            onClick = {}
        )


        // These two items draw nothing and ignore clicks, but still take equal shares of the bar's
        // width, pushing the add button to the last slot.
        NavigationBarItem(
            icon={

            },
            selected = false,
            onClick = {}
        )
        NavigationBarItem(

            icon = {
            },
            selected = false,
            onClick = {}
        )

        NavigationBarItem(

            icon = {
                FloatingActionButton(
                    onClick = remember(navController) { {
                        navController.navigate("AddTransSheet")
                    } },

                    ){
                    Icon(Icons.Rounded.Add, stringResource(R.string.add_transaction))
                }
            },
            selected = false,
            onClick = {}
        )
    }
}
