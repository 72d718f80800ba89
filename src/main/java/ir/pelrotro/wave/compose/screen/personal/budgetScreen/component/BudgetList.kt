/*
 * Shows budgets in a scrolling list, or a not-found message when there are none. The private list
 * holds one lazy list state, which both the column and a scroll-to-top button use. The button
 * shows once the list has scrolled past its first item.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen.component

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.ScrollToTopButton
import ir.pelrotro.wave.compose.model.personal.BudgetWithCardAndCat

@Composable
fun BudgetList(
  items: List<BudgetWithCardAndCat>,
  onEditClick: ((BudgetWithCardAndCat) -> Unit)? = null,
  onClick: (BudgetWithCardAndCat) -> Unit = {},
) {
  // An empty list never builds the lazy column or its scroll state.
  if (items.isEmpty()) {
    NotFound(
      modifier = Modifier.padding(12.dp),
      title = stringResource(R.string.budget_not_found)
    )
  } else List(items, onEditClick, onClick)
}

/**
 * This function is named List, but the List type in its parameters still resolves, because Kotlin
 * looks up functions and types separately.
 */
@Composable
private fun List(
  items: List<BudgetWithCardAndCat>,
  onEditClick: ((BudgetWithCardAndCat) -> Unit)?,
  onClick: (BudgetWithCardAndCat) -> Unit,
) {
  val state = rememberLazyListState()
  val firstVisibleItemIndex by remember {
    derivedStateOf { state.firstVisibleItemIndex }
  }
  // The button shows only past the first item: index 0 hides it, and index 1 or more shows it.
  val showButton = firstVisibleItemIndex > 0
  Box(modifier = Modifier.fillMaxHeight()) {
    // The bottom padding leaves space below the last item, so the button drawn over the list in
    // the same Box can overlap empty space.
    LazyColumn(
      modifier = Modifier,
      state = state,
      contentPadding = PaddingValues(bottom = 60.dp)
    ) {
      // budgets without an id share the fallback key -1
      items(
        items,
        key = {
          it.budget.id ?: -1
        },
      ) { item ->
        BudgetItem(
          cat = item,
          modifier = Modifier
            .animateItem()
            .fillMaxWidth()
            .padding(12.dp),
          onEditClick = onEditClick?.let { { it(item) } },
          onClick = { onClick(item) }
        )
      }
    }
    // The button is declared after the column, so it is drawn on top of it.
    ScrollToTopButton(
      modifier = Modifier.align(Alignment.BottomStart),
      showFabUp = showButton,
      listState = state
    )
  }
}
