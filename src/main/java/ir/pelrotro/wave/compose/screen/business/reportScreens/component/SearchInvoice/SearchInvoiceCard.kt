/*
 * Renders a bottom card of invoice search filters bound to SearchInvoiceVM state, where each
 * control reads a VM value and writes user edits straight back to it. The search button runs
 * vm.search() and then hides the card by clearing isShowFactorSearchCad. Closing the card hides it
 * without searching. The filters are invoice number, customers, visitor, sale/buy type, status,
 * pro-forma inclusion and a date range.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.SearchInvoice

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.DatePickerFromTo
import ir.pelrotro.wave.compose.component.core.DefaultDate
import ir.pelrotro.wave.compose.component.core.InvoiceSaleBuy
import ir.pelrotro.wave.compose.component.core.InvoiceSaleBuyType
import ir.pelrotro.wave.compose.component.core.InvoiceSaleBuyTypeSelector
import ir.pelrotro.wave.compose.component.core.InvoiceStatus
import ir.pelrotro.wave.compose.component.core.PersonsSelector
import ir.pelrotro.wave.compose.component.core.VisitorSelector
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.screen.business.reportScreens.SearchInvoiceVM

@Composable
fun SearchInvoiceCard(
    navController: NavController,
    vm: SearchInvoiceVM = hiltViewModel(),
) {
    // The search runs before the visibility flag is cleared, so it reads the filter values as they
    // were when the card was open.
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
        WaveTextField(text = vm.factorNumberText.value, { vm.factorNumberText.value = it }, tag = stringResource(
            R.string.number_invoice), modifier = Modifier.fillMaxWidth(), singleLine = true)
        val c=vm.customers
        // The customers are copied into a list of nullable Customer for the selector. Nulls are
        // removed from the picked list before setCustomer, and a null selection passes null
        // through. The callback's second argument is ignored.
        PersonsSelector(customers = c.toMutableList<Customer?>(), navController = navController, onPersonSelect = { x, _ -> vm.setCustomer(x?.filterNotNull()) })
        VisitorSelector(vm.selectedVisitor.value, vm.allVisitors, onChange={ x-> vm.selectedVisitor.value = x})
        // The remember is keyed on the VM's type, so the local selector state is rebuilt whenever
        // that value changes. The two enums are mapped by name, and valueOf throws
        // IllegalArgumentException if a constant has no match with the same name.
        InvoiceSaleBuy(remember(vm.invoiceSaleBuyType.value) { mutableStateOf(InvoiceSaleBuyTypeSelector.valueOf(vm.invoiceSaleBuyType.value.name)) }) {
            // Maps the picked selector constant back to InvoiceSaleBuyType by name.
            vm.invoiceSaleBuyType.value = InvoiceSaleBuyType.valueOf(it.name)
        }
        // Receives only the VM's status list and no change callback.
        InvoiceStatus(vm.factorStatusList)
        WaveCard() {
            WaveCheckbox(
                Modifier.padding(12.dp),
                checked = vm.isContainPreFactor.value,
                onCheckedChange = { vm.isContainPreFactor.value = it },
                checkedText = stringResource(R.string.paid_invoices_including_proformas)
            )
        }
        Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = stringResource(R.string.time_range) + ":")
            // The from and to dates are held as separate VM states, and each lambda updates only
            // its own end of the range.
            DatePickerFromTo(vm.fromDate.value,
                vm.toDate.value,
                { newFromDate -> vm.fromDate.value = newFromDate },
                { newToDate -> vm.toDate.value = newToDate },
                DefaultDate.Infinite)
        }

    }
}
