/*
 * Shows a list of budgets, or a not-found message when there are none. BudgetList picks between
 * the two. The private List draws each BudgetWithCardAndCat as a BudgetItem in a lazy column and
 * lays a scroll-to-top button over it. The edit and click callbacks are wrapped per item, so each
 * call receives that item's own budget.
 */
package ir.pelrotro.wave.compose.page.budget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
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
import ir.pelrotro.wave.compose.component.budget.BudgetItem
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.ScrollToTopButton
import ir.pelrotro.wave.compose.model.personal.BudgetWithCardAndCat

@Composable
fun BudgetList(
    items: List<BudgetWithCardAndCat>,
    onEditClick: (item: BudgetWithCardAndCat) -> Unit = {},
    onClick: (item: BudgetWithCardAndCat) -> Unit = {},
) {
    // An empty list shows only the padded NotFound message, with no list or button; both callbacks
    // default to no-ops.
    if (items.isEmpty()) {
        NotFound(Modifier.padding(12.dp), "بودجه بندی یافت نشد.")
    } else {
        List(items, onEditClick, onClick)
    }
}

/**
 * The opt-in is required by animateItemPlacement, which animates items that change position,
 * matched by their keys.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun List(
    items: List<BudgetWithCardAndCat>,
    onEditClick: (item: BudgetWithCardAndCat) -> Unit,
    onClick: (item: BudgetWithCardAndCat) -> Unit,
) {
    val state = rememberLazyListState()
    // Wrapping the read in derivedStateOf means this composable recomposes only when the first
    // visible index changes, not on every pixel of scroll.
    val firstVisibleIndex by remember { derivedStateOf { state.firstVisibleItemIndex } }
    // True once the first item has scrolled past the top, e.g. index 0 hides the button and index
    // 3 shows it.
    val showButton = firstVisibleIndex > 0
    Box(
        Modifier.fillMaxHeight()
    ) {
        // The 60dp bottom content padding leaves empty scroll room below the last item.
        LazyColumn(
            state = state,
            contentPadding = PaddingValues(bottom = 60.dp)
        ) {
            // Budgets without an id fall back to the key -1
            items(items, key = {
                it.budget.id ?: -1
            }) { budget ->
                BudgetItem(
                    budget,
                    Modifier
                        .animateItemPlacement()
                        .fillMaxWidth()
                        .padding(12.dp),
                    { onEditClick(budget) },
                    { onClick(budget) })
            }
        }
        // Drawn after the LazyColumn in the same Box, so it sits on top of the list; it shares the
        // list's state object.
        ScrollToTopButton(
            Modifier.align(Alignment.BottomStart),
            showButton,
            state
        )
    }

}
