/*
 * Shows invoices in a lazily scrolled column, optionally preceded by a chart card for a report
 * view model and followed by a footer summing every invoice's payable amount. The navigation
 * overload builds a click handler that opens the invoice editor and forwards everything else to
 * the core overload, which does the rendering. An empty list short-circuits to a not-found
 * placeholder, so no chart, footer or pagination is set up then.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.all

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.model.business.InvoiceWithPerson
import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceReportVM

/**
 * @param listState Hoisted list state. Defaults to a fresh
 *   `rememberLazyListState()`.
 */
@Composable
fun InvoiceList(
    items: MutableList<InvoiceWithPerson>,
    navController: NavController,
    selectedItems: MutableList<InvoiceWithPerson> = ArrayList(),
    innerPadding: PaddingValues = PaddingValues(0.dp),
    showTotal: Boolean = false,
    searchInvoiceVM: InvoiceReportVM? = null,
    listState: LazyListState = rememberLazyListState(),
    loadMore: (() -> Unit)? = null,
    onLongClick: (invoice: InvoiceWithPerson) -> Unit = {},
    onCheckChange: ((Boolean, InvoiceWithPerson) -> Unit)? = null
) {
    // Logs the item count on every composition of this overload.
    Log.i("testDev", "InvoiceList: " + items.size)

    // Keyed on navController, so the same lambda is reused across recompositions until the
    // controller changes; tapping invoice 42 navigates to editInvoice?invoiceId=42.
    val onClick: (InvoiceWithPerson) -> Unit = remember(navController) {
        { invoice ->
            navController.navigate("editInvoice?invoiceId=" + invoice.invoice.id)
        }
    }

    // Naming onClick selects the core overload, since only it declares that parameter; the mutable
    // items list is accepted there as a read-only List.
    InvoiceList(
        items = items,
        selectedItems = selectedItems,
        innerPadding = innerPadding,
        showTotal = showTotal,
        searchInvoiceVM = searchInvoiceVM,
        listState = listState,
        loadMore = loadMore,
        onClick = onClick,
        onLongClick = onLongClick,
        onCheckChange = onCheckChange
    )
}

/**
 * Core renderer; apart from items, onClick is the only argument callers must supply.
 */
@Composable
fun InvoiceList(
    items: List<InvoiceWithPerson>,
    selectedItems: MutableList<InvoiceWithPerson> = ArrayList(),
    innerPadding: PaddingValues = PaddingValues(0.dp),
    showTotal: Boolean = false,
    searchInvoiceVM: InvoiceReportVM? = null,
    listState: LazyListState = rememberLazyListState(),
    /**
     * Called when the last visible item comes within 2 of the end of
     * the list. Pass null to opt out of pagination.
     */
    loadMore: (() -> Unit)? = null,
    onClick: (invoice: InvoiceWithPerson) -> Unit,
    onLongClick: (invoice: InvoiceWithPerson) -> Unit = {},
    onCheckChange: ((Boolean, InvoiceWithPerson) -> Unit)? = null
) {
    // Checked before any state is created, so the pagination effect below is never set up while
    // the list is empty.
    if (items.isEmpty()) {
        NotFound(
            modifier = Modifier.fillMaxSize(),
            text = stringResource(R.string.no_invoice_found)
        )
        return
    }

    // Pagination trigger: fires when the bottom-reached predicate changes
    // and is true.
    if (loadMore != null) {
        // Recomputed on scroll-driven layout changes, but readers are notified only when the
        // boolean result changes.
        val reachedBottom by remember {
            derivedStateOf {
                val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                // Rules out the case where the last visible item is index 0, meaning only the
                // first row is on screen.
                val notAtTop = lastVisibleItem?.index != 0
                // totalItemsCount includes the chart card and total footer when present. Example:
                // with 20 entries, last visible index 18 gives 18 >= 18, true; index 17 gives
                // false.
                notAtTop && (lastVisibleItem?.index ?: 0) >= listState.layoutInfo.totalItemsCount - 2
            }
        }
        // Keyed on the boolean, so the effect restarts only when it flips; loadMore runs once per
        // false-to-true change, not repeatedly while the list stays near the bottom.
        LaunchedEffect(reachedBottom) {
            if (reachedBottom) loadMore()
        }
    }

    // Bottom content padding leaves room below the last item.
    LazyColumn(
        modifier = Modifier
            .padding(innerPadding)
            .fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(bottom = 70.dp)
    ) {
        // When present, the chart card is lazy-list index 0, shifting every invoice row by one in
        // layoutInfo indexes.
        if (searchInvoiceVM != null) {
            item { ChartCard(searchInvoiceVM) }
        }
        // Rows have no key, so they are identified by position; the index given to InvoiceItem
        // counts within items only, excluding the chart card.
        items.forEachIndexed { index, invoice ->
            item {
                val modifier = Modifier.padding(7.dp)
                // Selection matches by invoice id rather than object identity, scanning
                // selectedItems once per row.
                val isChecked = selectedItems.any { it.invoice.id == invoice.invoice.id }
                // A checkbox appears only when onCheckChange is non-null; each callback captures
                // this row's invoice.
                InvoiceItem(
                    index = index,
                    item = invoice,
                    modifier = modifier,
                    isShowCheckbox = onCheckChange != null,
                    isSelected = isChecked,
                    onCheckChange = { checked -> onCheckChange?.invoke(checked, invoice) },
                    onClick = { onClick(invoice) },
                    onLongClick = { onLongClick(invoice) }
                )
            }
        }
        if (showTotal) {
            // Sums all items, not only selected ones; payables "1200", "abc" and "300" give 1500.
            item {
                // Unparseable payable values count as zero.
                val total = items.sumOf { it.invoice.payable.toLongOrNull() ?: 0L }
                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End
                ) {
                    HorizontalDivider(
                        modifier = Modifier.padding(bottom = 8.dp),
                        thickness = 2.dp,
                        color = MaterialTheme.colorScheme.outlineVariant
                    )
                    // The sum is passed as a string through Extra.seRaghmBandi, then appended
                    // after the localized label.
                    Text(
                        text = stringResource(R.string.total_sum) + ": " + Extra.seRaghmBandi(total.toString()),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
        }
    }
}
