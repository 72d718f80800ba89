/*
 * Builds the search panel for the A1 report inside a bottom card, binding each control straight to
 * state held in A1ReportVM: chosen customers, title mode, previous-balance flag, cheque date basis
 * and date range. Editing a control only writes that state; nothing is searched until the floating
 * button calls vm.search. FabButtons is handed the sheet's own vm, so both act on the same
 * instance.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A1Report

import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.DatePickerFromTo
import ir.pelrotro.wave.compose.component.core.DefaultDate
import ir.pelrotro.wave.compose.component.core.InvoiceType
import ir.pelrotro.wave.compose.component.core.PersonsSelector
import ir.pelrotro.wave.compose.component.core.SegmentButton
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.screen.business.reportScreens.A1ReportVM

@Composable
fun A1ReportSearchSheet(
    navController: NavController,
    vm: A1ReportVM = hiltViewModel()
) {
    // The second lambda fills the card's button slot with the search button; the third runs on
    // dismiss and hides the sheet by clearing showSearchCard.
    BottomCard(Modifier.sentryTag("A1ReportSearchSheet"), { FabButtons(vm) }, { vm.showSearchCard.value = false }) {
        // A null selection stays null through the safe call, while null entries inside a list are
        // dropped before reaching setCustomer.
        PersonsSelector(vm.customers, false, onPersonsSelect = {
            p, _ ->
            vm.setCustomer(p?.filterNotNull())
        }, navController= navController)



        InvoiceType(
            titleType = vm.isTitlesRprt,
            changeListener = {
                vm.isTitlesRprt.value = it
            }
        )
        WaveCheckbox(
            modifier = Modifier.padding(3.dp).fillMaxWidth(),
            title = stringResource(R.string.calculate_previous_balance),
            checked = vm.calcPreRemaining.value,
            onChange = {
                    value -> vm.calcPreRemaining.value = value}
        )
        Text(
            modifier = Modifier.sentryTag("A1ReportSearchSheet"),
            text = "${stringResource(R.string.check_date_calculation_based_on)}:"
        )
        // The boolean maps to a two-item index: false selects 0 (due date), true selects 1
        // (registration date), and tapping index 1 writes true back.
        SegmentButton(
            modifier = Modifier.sentryTag("A1ReportSearchSheet"),
            values = listOf(stringResource(R.string.due_date),
                stringResource(R.string.registration_date)),
            selectedIndex = if (vm.chequeCalcCreatedDateMode.value) 1 else 0,
            onSelected = { idx -> vm.chequeCalcCreatedDateMode.value = (idx == 1) }
        )
        Text(
            modifier = Modifier.sentryTag("A1ReportSearchSheet"),
            text = stringResource(R.string.time_range)
        )
        // Both dates are read from and written straight back to the view model, so the chosen
        // range survives the sheet closing.
        DatePickerFromTo(
            fromDate = vm.fromDate.value,
            toDate = vm.toDate.value,
            onFromDateChange = {
                vm.fromDate.value = it
            },
            onToDateChange = {
                vm.toDate.value = it
            },
            defaultDates = DefaultDate.Infinite
        )
    }
}

@Composable
fun FabButtons(vm: A1ReportVM = hiltViewModel()) {
    val context = LocalContext.current
    FloatingActionButton(
        modifier = Modifier.sentryTag("FabButtons"),
        onClick = {
            if (vm.customers.isEmpty()){
                Toast.makeText(context,context.resources.getString(R.string.person_not_selected), Toast.LENGTH_LONG).show()
            } else {
                vm.search(context)
                // The sheet closes only after the search has been started.
                vm.showSearchCard.value = false
            }
        }
    ) { Icon(imageVector = Icons.Rounded.Search, contentDescription = stringResource(R.string.search)) }
}
