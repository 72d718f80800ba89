/*
 * Shows the search panel of the period profit report, with its state held in PeriodProfitVM, which
 * Hilt supplies by default. Each control writes its choice straight into the view model, and
 * dismissing the card only resets isShowSearchCard.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.DatePickerFromTo
import ir.pelrotro.wave.compose.component.core.DefaultDate
import ir.pelrotro.wave.compose.component.core.PersonsSelector

// Search card for the period profit report: a bottom card holding the search
// title, the customer selector and the date range pickers.
@Composable
fun SearchPeriodProfitCard(navController: NavController, vm: PeriodProfitVM = hiltViewModel()) {

    // The actions slot is empty, so the card has no buttons, and dismissing it does not undo any
    // selection already written to the view model.
    BottomCard(actions = {
    }, onDismiss = {
        vm.isShowSearchCard.value = false
    }) {
        Text(
            stringResource(R.string.search),
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp),
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 7.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Multiple customers may be picked, and only the first callback argument is passed to
            // setCustomer; the second is ignored.
            PersonsSelector(
                vm.customers,
                multipleMode = true,
                navController = navController,
                onCustomerSelected = { selected, _ ->
                    vm.setCustomer(selected)
                }
            )
            // The colon is appended in code, so it stays outside the localized string.
            Text(stringResource(R.string.time_range) + ":")
            // The pickers get the current fromDate and toDate values, and each pick is written
            // back; the card keeps no copy of its own.
            DatePickerFromTo(
                vm.fromDate.value,
                vm.toDate.value,
                onSelectFrom = {
                    vm.fromDate.value = it
                },
                onSelectTo = {
                    vm.toDate.value = it
                },
                defaultDate = DefaultDate.Infinite
            )
        }
    }
}
