/*
 * Shows the personal budgets section of the main screen: it reads the budget list from the view
 * model's state and, when the list is non-empty, draws a heading followed by a wrapping grid of
 * budget cards whose row capacity follows the window width.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.personal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.screen.common.mainScreen.page.PersonalVM
import ir.pelrotro.wave.compose.screen.personal.budgetScreen.component.MainBudgetItem

@Composable
fun PersonalBudgets(
    navController: NavController,
    vm: PersonalVM = hiltViewModel(),
) {
    // Reading the collected state here makes the section recompose whenever the view model emits a
    // new state.
    val uiState = vm.uiState.collectAsState().value
    val budgetList = uiState.budgetList
    // Converts the window's pixel width to dp using the current density, so row capacity matches
    // the physical screen.
    val containerDp = LocalDensity.current.run { LocalWindowInfo.current.containerSize.width.toDp() }

    // An empty list renders nothing at all, heading included.
    if (budgetList.isNotEmpty()) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            text = stringResource(R.string.budgeting),
            style = MaterialTheme.typography.titleSmall,
            textAlign = TextAlign.Start
        )

        // Example: a 411dp-wide window gives 4.11, truncated to 4 cards per row; further cards
        // wrap to new rows, spaced 12dp and centered.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp, alignment = Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(12.dp, alignment = Alignment.CenterVertically),
            // one item per 100dp of window width
            maxItemsInEachRow = (containerDp.value / 100f).toInt()
        ) {
            // Every card receives the same fixed 150 as its third argument.
            budgetList.forEach { cat ->
                MainBudgetItem(
                    navController = navController,
                    budget = cat,
                    150
                )
            }
        }
    }
}
