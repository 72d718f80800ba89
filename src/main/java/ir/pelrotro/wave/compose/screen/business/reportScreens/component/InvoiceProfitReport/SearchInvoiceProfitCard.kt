/*
 * Builds the search panel for the invoice profit report as a bottom card whose filters are
 * customers, a visitor and a date range. Every filter edit is written straight into
 * InvoiceProfitVM state, and nothing is queried until the search button is pressed. That button
 * calls vm.search() and then hides the card by clearing isShowInvoiceSearchCad.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.InvoiceProfitReport

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import ir.pelrotro.wave.compose.component.core.PersonSelector
import ir.pelrotro.wave.compose.component.core.PersonsSelector
import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceProfitVM

@Composable
fun SearchInvoiceProfitCard(
    navController: NavController,
    vm: InvoiceProfitVM = hiltViewModel()
) {
    // Closing only hides the card. The chosen filters stay in the view model, so reopening the
    // card shows them again, and no search is run.
    BottomCard(
        fabButtons = { FabButtons() },
        onClose = { vm.isShowInvoiceSearchCad.value = false }
    ) {
        Text(
            text = stringResource(R.string.search),
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp), fontSize = 18.sp, textAlign = TextAlign.Center
        )
        // A null selection is passed on as null, and any null entries in a list are dropped. The
        // callback's second argument is ignored.
        PersonsSelector(customers = vm.customers,
            navController = navController,
            onPersonSelect = { persons, _ ->
                vm.setCustomer(persons?.filterNotNull())
            }
        )

        Text(
            text = stringResource(R.string.visitor) + ":"
        )
        PersonSelector(
            customer = vm.visitor.value,
            emptyTitle = stringResource(R.string.select_visitor),
            navController = navController,
            onPersonSelect = { vm.setVisitor(it) }
        )

        Text(
            text = stringResource(R.string.time_range) + ":"
        )
        // Date changes are only stored here; the report does not refresh until the search button
        // calls vm.search().
        DatePickerFromTo(
            fromDate = vm.fromDate.value,
            toDate = vm.toDate.value,
            onFromDateChange = { vm.fromDate.value = it },
            onToDateChange = { vm.toDate.value = it },
            defaultDate = DefaultDate.Infinite)
    }
}

/**
 * With the default hiltViewModel() under the same owner, this gets the same InvoiceProfitVM
 * instance as the card, so search sees the filters chosen there.
 */
@Composable
private fun FabButtons(vm: InvoiceProfitVM = hiltViewModel()) {
    // search() reads the current filter state first, and only then is the card hidden.
    FloatingActionButton(onClick = {
        vm.search()
        vm.isShowInvoiceSearchCad.value = false
    })
    {
        Icon(Icons.Filled.Search, null)
    }
}
