package ir.pelrotro.wave.compose.screen.business.reportScreens.component.Invoice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.DatePickerFromTo
import ir.pelrotro.wave.compose.component.core.DefaultDate
import ir.pelrotro.wave.compose.component.core.InvoiceSaleBuy
import ir.pelrotro.wave.compose.component.core.InvoiceStatus
import ir.pelrotro.wave.compose.component.core.PersonsSelector
import ir.pelrotro.wave.compose.component.core.VisitorSelector
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceReportVM

/**
 * Bottom sheet of invoice search filters; every field writes straight into the view model, and
 * nothing is searched until the floating button is pressed.
 */
@Composable
fun SearchInvoiceCard(
    navController: NavController,
    vm: InvoiceReportVM = hiltViewModel(),
) {
    // search() runs before the flag is cleared, so it reads the filters as they are at that
    // moment. Closing only hides the sheet. The typed filters stay in the view model and show
    // again next time.
    BottomCard(fabButtons = {
        FloatingActionButton(onClick = {
            vm.search()
            vm.isShowFactorSearchCad.value = false
        }) {
            Icon(Icons.Default.Search, contentDescription = null)
        }
    }, onClose = {
        vm.isShowFactorSearchCad.value = false
    }) {
        WaveTextField(
            vm.factorNumberText.value,
            { vm.factorNumberText.value = it },
            Modifier.fillMaxWidth(),
            label = stringResource(R.string.number_invoice),
            singleLine = true
        )
        // The selector shows the chosen customers; the choice itself reaches the view model as ids,
        // and the second argument of the callback is ignored.
        PersonsSelector(
            customers = vm.customers.toMutableList<Customer?>(),
            navController = navController,
            onPersonSelect = { ids, _ -> vm.setCustomer(ids?.filterNotNull()) }
        )
        // The visitor choice is stored at once. The search reads it only when the button is
        // pressed.
        VisitorSelector(vm.selectedVisitor.value, vm.allVisitors, onChange = { vm.selectedVisitor.value = it })
        InvoiceSaleBuy(vm.invoiceSaleBuyTypeSelector) { vm.invoiceSaleBuyTypeSelector.value = it }
        // InvoiceStatus receives the status list itself, with no change callback.
        InvoiceStatus(vm.factorStatusList)
        // This checkbox sets whether proformas are included along with paid invoices in the
        // search.
        WaveCard {
            WaveCheckbox(
                Modifier.padding(12.dp),
                stringResource(R.string.paid_invoices_including_proformas),
                vm.isContainPreFactor.value,
                onCheckedChange = { vm.isContainPreFactor.value = it }
            )
        }
        Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = stringResource(R.string.time_range) + ":")
            // From and to dates are separate view-model values, and each is written by its own
            // callback.
            DatePickerFromTo(
                vm.fromDate.value,
                vm.toDate.value,
                { newFromDate -> vm.fromDate.value = newFromDate },
                { newToDate -> vm.toDate.value = newToDate },
                DefaultDate.Infinite
            )
        }
    }
}
