/*
 * Renders personal loans as a scrollable list of cards, or a not-found message when there are
 * none. On each recomposition the loans are bucketed into groups in order of first appearance, and
 * each group becomes one CustomerPLoansItem card whose loan and return clicks pass the loan id
 * straight to the caller's callbacks. One LazyListState is shared by the LazyColumn and the
 * scroll-to-top button, so the button both reads and moves the same scroll position.
 */
package ir.pelrotro.wave.compose.page.personalLoan

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.ScrollToTopButton
import ir.pelrotro.wave.compose.component.personalLoan.all.CustomerPLoansItem
import ir.pelrotro.wave.compose.model.personal.PersonalLoan
import ir.pelrotro.wave.compose.model.personal.PersonalLoanWithInstallment
import kotlin.random.Random

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PLoansList(
    pLoans: List<PersonalLoanWithInstallment>,
    onPLoanClick: (id: Long) -> Unit = {},
    onReturnClick: (id: Long) -> Unit = {},
) {
    // Nothing else is composed on empty input, so no list state is created.
    if (pLoans.isEmpty()) {
        NotFound(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxSize(),
            label = "قرضی یافت نشد."
        )
    } else {
        // Remembered so the scroll position survives recompositions that rebuild the groups below.
        val state = rememberLazyListState()
        // Group loans by the same customer, or by the same trimmed lender name for other sources
        val groupedData = mutableListOf<MutableList<PersonalLoanWithInstallment>>().apply {
            // Each loan is compared only with the first loan of each existing group. For example,
            // loans A (customer X), B (from " Bank"), C (customer X) and D (from "Bank ") yield
            // groups [A, C] and [B, D]. A loan whose fromType is neither constant never matches
            // and always gets a group of its own.
            pLoans.forEach { item ->
                val index = indexOfFirst {
                    (item.pLoan.fromType == PersonalLoan.FROM_CUSTOMER &&
                            it.getOrNull(0)?.customer == item.customer) ||
                            (item.pLoan.fromType == PersonalLoan.FROM_OTHER &&
                                    it.getOrNull(0)?.pLoan?.from?.trim() == item.pLoan.from.trim())
                }
                if (index >= 0) {
                    get(index).add(item)
                } else {
                    // A new group keeps the position of its first loan, so group order follows
                    // input order.
                    add(mutableListOf(item))
                }
            }
        }
        Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.TopStart) {
            // This holds the first visible index, not a flag; the derived state changes only when
            // that index changes.
            val showFabUp by remember { derivedStateOf { state.firstVisibleItemIndex } }
            LazyColumn(
                state = state,
                contentPadding = PaddingValues(bottom = 60.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                // The key comes from the group's first loan, so groups with distinct leading ids
                // keep their identity for the placement animation.
                items(groupedData, key = { it[0].pLoan.id ?: Random.nextInt() }) {
                    CustomerPLoansItem(
                        loans = it,
                        modifier = Modifier
                            .animateItemPlacement()
                            .fillMaxWidth()
                            .padding(12.dp),
                        onLoanClick = { id ->
                            onPLoanClick(id)
                        },
                        onReturnClick = { id ->
                            onReturnClick(id)
                        }
                    )
                }
            }
            // Declared after the list so it draws on top, pinned to the bottom start corner, and
            // appears only once the first item has scrolled out of view.
            ScrollToTopButton(
                modifier = Modifier.align(Alignment.BottomStart),
                condition = showFabUp > 0,
                listState = state
            )
        }
    }
}
