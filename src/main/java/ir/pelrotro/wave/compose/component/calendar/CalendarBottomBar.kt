/*
 * Draws a navigation bar whose items feed dates into the shared CalendarScreenVM. The first item
 * selects a default-constructed PersianDate. The second item hosts a picker whose civil date is
 * converted to Persian before it is selected. The last item hosts a button that navigates to the
 * "AddTransSheet" route.
 */
package ir.pelrotro.wave.compose.component.calendar

import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.CalendarPart.core.models.CivilDate
import ir.pelrotro.wave.CalendarPart.core.models.PersianDate
import ir.pelrotro.wave.CalendarPart.helpers.DateConverter
import ir.pelrotro.wave.compose.component.core.DatePickerAny
import ir.pelrotro.wave.compose.screen.common.CalendarScreenVM

@Composable
fun CalendarBottomBar(navController: NavController, vm: CalendarScreenVM = hiltViewModel()) {
    // The context is read here during composition because the onClick and picker lambdas run
    // later, outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    NavigationBar {
        NavigationBarItem(selected = false, onClick = { vm.selectPersianDate(PersianDate(), context) }, icon = {
        }, label = {})

        // The item's own onClick does nothing, so selection happens only through the picker's
        // callback. There, a month field of 0 becomes CivilDate month 1.
        NavigationBarItem(selected = false, onClick = {  }, icon = {
            DatePickerAny(onSourceScreenDateSelected = {
                // picked date arrives as "year-month-day" with a zero-based month
                val ss = it.split("-")
                val date = CivilDate(ss[0].toInt(), ss[1].toInt() + 1, ss[2].toInt())

                vm.selectPersianDate(DateConverter.civilToPersian(date), context)

            }, showDatePickerDialog = {})
        }, label = {})

        NavigationBarItem(selected = false, onClick = {  }, icon = {
        })
        NavigationBarItem(selected = false, onClick = {  }, icon = {

        })


        // Navigation is wired to the inner FloatingActionButton's onClick, not the item's, so only
        // taps on that button reach the route.
        NavigationBarItem(selected = false, onClick = {  }, icon = {
            FloatingActionButton(onClick = { navController.navigate("AddTransSheet")}) {

            }
        })
    }
}
