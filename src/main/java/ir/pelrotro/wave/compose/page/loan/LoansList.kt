/*
 * Shows a list of loans with their installments. LoansList shows a not-found message when the list
 * is empty; otherwise it passes the loans and click callbacks to the private List composable. List
 * draws each loan as a LoanItem row in a lazy column, with a scroll-to-top button laid over it
 * that uses the column's scroll state.
 */
package ir.pelrotro.wave.compose.page.loan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.ScrollToTopButton
import ir.pelrotro.wave.compose.component.loan.all.LoanItem
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.personal.LoanLender
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment

@Composable
fun LoansList(
    loans: List<LoanWithInstallment>,
    onLenderClick: (LoanLender) -> Unit = {},
    onEditClick: (LoanWithInstallment) -> Unit = {},
    onInstallmentsClick: (LoanWithInstallment) -> Unit = {},
    onCardClick: (Card) -> Unit = {}
) {
    // An empty list composes only the padded message, so no lazy column or scroll state is
    // created.
    if (loans.isEmpty())
        NotFound(Modifier.padding(12.dp), "وامی یافت نشد.")
    else List(loans, onLenderClick, onInstallmentsClick, onEditClick, onCardClick)
}

/**
 * Takes the installments callback before the edit callback, the reverse of LoansList's parameter
 * order; the call in LoansList passes them in this order.
 */
@Composable
private fun List(
    list: List<LoanWithInstallment>,
    onLenderClick: (LoanLender) -> Unit,
    onInstallmentsClick: (LoanWithInstallment) -> Unit,
    onEditClick: (LoanWithInstallment) -> Unit,
    onCardClick: (Card) -> Unit,
) {
    // The column and the button share this remembered state, so the button reads the column's
    // position and scrolls that same list.
    val state = rememberLazyListState()
    Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.TopStart) {
        // The 60 dp bottom padding lets the last row scroll above the bottom edge, where the
        // button is drawn.
        LazyColumn(
            modifier = Modifier,
            state = state,
            contentPadding = PaddingValues(bottom = 60.dp),
            reverseLayout = false,
            verticalArrangement = Arrangement.Top
        ) {
            // Loans without an id share the fallback key -1
            items(list, key = { it.loan.id ?: -1 }) {
                // animateItemPlacement animates rows by their keys. Lender clicks pass only the
                // row's lender, and card clicks are passed through unchanged.
                LoanItem(
                    modifier = Modifier
                        .animateItemPlacement()
                        .fillMaxWidth()
                        .padding(12.dp),
                    item = it,
                    onLenderClick = { onLenderClick(it.lender) },
                    onEdit = { onEditClick(it) },
                    onInstallments = { onInstallmentsClick(it) },
                    onCardClick = onCardClick
                )
            }
        }

        // The button appears once the first row has scrolled fully out of view. At index 0 it
        // stays hidden even when the first row is partly scrolled; at index 1 it shows.
        ScrollToTopButton(
            modifier = Modifier.align(Alignment.BottomStart),
            show = state.firstVisibleItemIndex > 0,
            listState = state
        )
    }
}
