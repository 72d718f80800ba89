/*
 * Shows a person's loans, or a padded not-found message when there are none. Non-empty lists go to
 * a private lazy column that renders one LoanItem per loan. A scroll-to-top button appears over
 * the list once the user has scrolled past the first row. Each row receives row-bound lambdas, so
 * the screen callbacks get the row's lender, the whole loan or the tapped card.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.ScrollToTopButton
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.personal.LoanLender
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment
import ir.pelrotro.wave.compose.screen.personal.loanScreen.component.all.LoanItem

@Composable
fun LoansList(
    loans: List<LoanWithInstallment>,
    onLenderClick: (LoanLender) -> Unit = {},
    onEditClick: (LoanWithInstallment) -> Unit = {},
    onInstallmentsClick: (LoanWithInstallment) -> Unit = {},
    onCardClick: (Card) -> Unit = {},
) {
    // An empty list never reaches the lazy column, so the scroll button and list state are only
    // created when there is at least one loan.
    if (loans.isEmpty())
        NotFound(
            Modifier.padding(12.dp),
            stringResource(R.string.loan_not_found)
        )
    else
        List(
            loans,
            onLenderClick,
            onEditClick = onEditClick,
            onInstallmentsClick = onInstallmentsClick,
            onCardClick = onCardClick,
        )
}

/**
 * The parameter order puts installments before edit, unlike LoansList, so the caller passes both
 * by name; passing them by position would swap the two handlers.
 */
@Composable
private fun List(
    loans: List<LoanWithInstallment>,
    onLenderClick: (LoanLender) -> Unit,
    onInstallmentsClick: (LoanWithInstallment) -> Unit,
    onEditClick: (LoanWithInstallment) -> Unit,
    onCardClick: (Card) -> Unit,
) {
    // The same state drives both the column's scrolling and the button's visibility and scroll
    // target.
    val state = rememberLazyListState()

    Box(
        Modifier
            .fillMaxHeight(), contentAlignment = Alignment.TopStart
    ) {
        // Reading the index here recomposes on scroll: index 0 hides the button, 1 or more shows
        // it.
        val showButton = state.firstVisibleItemIndex > 0

        // The 60dp bottom padding adds space after the last row, near where the bottom-aligned
        // button sits.
        LazyColumn(
            modifier = Modifier,
            state = state,
            contentPadding = PaddingValues(bottom = 60.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // A loan with a null id is keyed as -1. Keys keep each row's identity across list
            // changes so animateItem can animate them.
            items(items = loans, key = { it.loan.id ?: -1 }) { item ->
                LoanItem(
                    item,
                    Modifier
                        .animateItem()
                        .fillMaxWidth()
                        .padding(12.dp),
                    onLenderClick = { onLenderClick(item.lender) },
                    onEditClick = { onEditClick(item) },
                    onInstallmentsClick = { onInstallmentsClick(item) },
                    onCardClick = { card -> onCardClick(card) },

                    )
            }
        }
        // Aligned to the box's bottom-start, drawn after the column so it sits on top.
        ScrollToTopButton(
            Modifier.align(Alignment.BottomStart),
            showButton,
            state
        )
    }
}
