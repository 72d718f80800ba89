/*
 * Builds the search bottom sheet for the report backed by MoeenReportVM: each control reads one
 * piece of view-model state and writes user changes straight back, so the sheet keeps no state of
 * its own. FabButtons reads the same kind of view-model, refuses to search while no person is
 * chosen, and otherwise starts the search and hides the sheet. Both default to hiltViewModel(), so
 * they see the same state only when resolved from the same owner.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport

import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.DatePickerFromTo
import ir.pelrotro.wave.compose.component.core.DefaultDate
import ir.pelrotro.wave.compose.component.core.InvoiceType
import ir.pelrotro.wave.compose.component.core.PersonsSelector
import ir.pelrotro.wave.compose.component.core.SegmentButton
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.screen.business.reportScreens.MoeenReportVM

@Composable
fun MoeenReportSearchSheet(navController: NavController, vm: MoeenReportVM = hiltViewModel()) {
    BottomCard(
        fabButtons = { MoeenReportFabItem() },
        onClose = { vm.showSearchCard.value = false }
    ) {
        // The selector's list may contain nulls; they are dropped before setCustomer, while a null
        // list stays null through the safe call. The callback's second argument is ignored.
        PersonsSelector(
            customers = vm.customers,
            isSelectableAllCustomer = false,
            navController = navController,
        ) { newPersons, _ ->
            vm.setCustomer(newPersons?.filterNotNull())
        }

        // InvoiceType receives the state holder itself rather than its current value.
        InvoiceType(titleType = vm.isTitlesRprt, changeListener = { vm.isTitlesRprt.value = it })

        WaveCheckbox(
            modifier = Modifier
                .padding(3.dp)
                .fillMaxWidth(),
            label = stringResource(R.string.calculate_previous_balance),
            isChecked = vm.calcPreRemaining.value,
            onCheckedChange = { vm.calcPreRemaining.value = it }
        )

        Text(stringResource(R.string.check_date_calculation_based_on) + ":")
        // Index 0 means due date and index 1 means registration date; for example, tapping the
        // registration date (index 1) sets chequeCalcCreatedDateMode to true, which then selects
        // index 1 again.
        SegmentButton(
            values = listOf(
                stringResource(R.string.due_date),
                stringResource(R.string.registration_date)
            ),
            selectedIndex = if (vm.chequeCalcCreatedDateMode.value) 1 else 0,
            onSelected = {
                vm.chequeCalcCreatedDateMode.value = it == 1

            }
        )
        Text(stringResource(R.string.time_range))
        DatePickerFromTo(
            fromDate = vm.fromDate.value,
            toDate = vm.toDate.value,
            onFromDateChange = { vm.fromDate.value = it },
            onToDateChange = { vm.toDate.value = it },
            defaultDate = DefaultDate.Infinite
        )
    }
}

@Composable
fun FabButtons(vm: MoeenReportVM = hiltViewModel()) {
    val context = LocalContext.current
    FloatingActionButton(
        onClick = {

            if (vm.customers.isEmpty()) {
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.person_not_selected),
                    Toast.LENGTH_LONG
                ).show()
                return@FloatingActionButton
            }

            vm.search(context)

            vm.showSearchCard.value = false

        },
    ) {
        MoeenReportSearchIcon()
    }
}
