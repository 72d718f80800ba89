/*
 * Renders a scrollable list of invoices with their remaining amounts, optionally headed by a chart
 * card and paginated through a loadMore callback. An empty list shows a not-found message instead.
 * When loadMore is given, a derived state watches the list layout and a keyed effect requests more
 * items near the end. Selection is shown by matching invoiceId against selectedItems, and checkbox
 * and long-click events are passed on with their invoice.
 */
package ir.pelrotro.wave.compose.component.invoice.all

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.model.business.Invoice
import ir.pelrotro.wave.compose.model.business.InvoiceWithRemain
import ir.pelrotro.wave.compose.screen.business.ChartCard
import ir.pelrotro.wave.compose.screen.business.SearchInvoiceVM

@Composable
fun InvoiceList(
    items: List<InvoiceWithRemain>,
    navController: NavController,
    selectedItems: List<InvoiceWithRemain> = mutableListOf(),
    innerPadding: PaddingValues = PaddingValues(),
    searchInvoiceVM: SearchInvoiceVM? = null,
    listState: LazyListState = rememberLazyListState(),
    loadMore: (() -> Unit)? = null,
    onLongClick: (Invoice) -> Unit = {},
    onCheckChange: ((Boolean, InvoiceWithRemain) -> Unit)? = null,
) {

    if (items.isEmpty()) {
        NotFound(
            modifier = Modifier.fillMaxSize(),
            text = "فاکتوری پیدا نشد."
        )
        // Returning early also skips the load-more watcher, so an empty result never triggers
        // loadMore.
        return
    }

    if (loadMore != null) {
        // true once the last visible item is within two items of the end
        val reachedBottom: Boolean by remember {
            derivedStateOf {
                val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                // An index of 0 never counts as the bottom. Example: with 20 rows, a last visible
                // index of 18 gives 18 >= 18, so this is true. The chart card, when present, is
                // included in totalItemsCount.
                lastVisibleItem?.index != 0 && (lastVisibleItem?.index ?: 0) >= listState.layoutInfo.totalItemsCount - 2
            }
        }

        // The effect restarts only when reachedBottom changes, so loadMore runs once per
        // false-to-true change rather than on every recomposition.
        LaunchedEffect(reachedBottom) {
            if (reachedBottom) {
                loadMore.invoke()
            }
        }
    }

    LazyColumn(
        state = listState,
        modifier = Modifier
            .padding(innerPadding)
            .fillMaxWidth(),
        contentPadding = PaddingValues(bottom = 70.dp)
    ) {
        // The chart card is the first row and has no key.
        if (searchInvoiceVM != null) {
            item {
                ChartCard(searchInvoiceVM)
            }
        }
        items.forEach { invoice ->
            item(key = "i-${invoice.invoice.id}") {
                InvoiceItem(
                    modifier = Modifier.padding(7.dp),
                    item = invoice,
                    isShowCheckbox = onCheckChange != null,
                    isSelected = selectedItems.find { it.invoiceId == invoice.invoiceId } != null,
                    onCheckChange = {
                        onCheckChange?.invoke(it, invoice)
                    },
                    navController = navController,
                    onLongClick = { onLongClick(invoice.invoice) }
                )
            }
        }
    }
}
