/*
 * Draws the budget screen's bottom app bar: two chevron buttons that call vm.setDate with true or
 * false, the view model's date string, and an edit floating button that just invokes the caller's
 * onEditClick. The budget is collected from the view model's StateFlow inside the actions slot,
 * and its mode decides whether the chevrons appear.
 */
package ir.pelrotro.wave.compose.component.budget

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.screen.personal.BudgetScreenVM

@Composable
fun BudgetBottomBar(vm: BudgetScreenVM = hiltViewModel(), onEditClick: () -> Unit) {
    BottomAppBar(actions = {
        val budgetWrap = vm.budget.collectAsState().value
        val budget = budgetWrap?.budget
        // The date navigation buttons are hidden when the budget's mode is -1
        if (budgetWrap == null || budget == null || budget.mode != -1) {
            // The chevrons also show while the collected wrapper or its budget is null; only a
            // loaded budget whose mode is -1 hides them.
            IconButton(onClick = {
                vm.setDate(true)
            }) {
                Icon(painterResource(R.drawable.baseline_chevron_left_24), "")
            }
            IconButton(onClick = {
                vm.setDate(false)
            }) {
                Icon(painterResource(R.drawable.baseline_chevron_right_24), "")
            }
        }
        Text(vm.dateString.value)

    }, floatingActionButton = {
        FloatingActionButton(
            onClick = onEditClick,
        ) {
            Icon(Icons.Default.Edit, "")
        }
    })

}
