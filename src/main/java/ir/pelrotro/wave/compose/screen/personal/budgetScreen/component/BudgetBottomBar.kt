/*
 * Renders the bottom app bar of the budget transactions screen from the view model's UI state. It
 * has a floating action button that passes clicks to the caller's onEditClick, a pair of period
 * buttons that call setDate, and a label showing the current dateString.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen.component

import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.compose.screen.personal.budgetScreen.BudgetTransactionsScreenVM

@Composable
fun BudgetBottomBar(
    screenVM: BudgetTransactionsScreenVM = hiltViewModel(),
    onEditClick: () -> Unit
) {
    // collectAsState makes the bar recompose on each new uiState, so the label and the visibility
    // of the period buttons follow the view model.
    val state by screenVM.uiState.collectAsState()

    BottomAppBar(
        floatingActionButton = {
            FloatingActionButton(
                onClick = onEditClick,
                content = editIcon
            )
        },

        actions = {
            // Date navigation buttons are hidden for budgets whose mode is -1
            if (state.budget?.budget?.mode != -1) {
                // setDate takes a boolean that picks the step: this button passes true and the
                // next one passes false.
                IconButton(
                    onClick = { screenVM.setDate(true) },
                    content = nextPeriodIcon
                )
                IconButton(
                    onClick = { screenVM.setDate(false) },
                    content = previousPeriodIcon
                )
            }
            Text(
                state.dateString
            )
        }
    )
}
