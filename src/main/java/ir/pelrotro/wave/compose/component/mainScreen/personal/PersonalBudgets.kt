/*
 * Shows the budgets section of the personal screen by reading the budget list from the view model
 * and, when it has entries, drawing a heading above a wrapping grid of budget items. The list is
 * read as state, so the section redraws whenever the view model publishes a new list.
 */
package ir.pelrotro.wave.compose.component.mainScreen.personal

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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.budget.MainBudgetItem
import ir.pelrotro.wave.compose.page.main.PersonalVM

@Composable
fun PersonalBudgets(
    navController: NavController,
    vm: PersonalVM = hiltViewModel(),
) {
    // collectAsState subscribes to the view model's flow, so any new list triggers recomposition;
    // .value is the snapshot for this pass.
    val budgetList = vm.budgetList.collectAsState().value

    // Read from the current configuration, so a width change such as rotation recomputes the row
    // limit below.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val itemSize = 100.dp

    // An empty list emits nothing at all, so the heading is hidden too.
    if (budgetList.isNotEmpty()) {
        Text(
            text = "\u0628\u0648\u062f\u062c\u0647 \u0628\u0646\u062f\u06cc",
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.titleSmall
        )
        // For example, a 360dp-wide screen gives 360 / 100 = 3.6, which toInt truncates to 3 items
        // per row.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
            // One item per 100dp of screen width
            maxItemsInEachRow = (screenWidth.value / itemSize.value).toInt()
        ) {
            budgetList.forEach { budget ->
                MainBudgetItem(
                    navController = navController,
                    budget = budget,
                    itemWidth = 150
                )
            }
        }
    }

}
