/*
 * Fills the parent-category dropdown from the view model's UI state, emitting one item per
 * compatible category; each item's click closes the menu through the shared expanded state via
 * SelectCategoryAction.
 */
package ir.pelrotro.wave.compose.page.personalTransaction

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.AddTransCatScreenVM

@Suppress("FunctionName")
private class ParentCatMenuContent(
    private val pageVM: AddTransCatScreenVM,
    private val expanded: MutableState<Boolean>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // collectAsState recomposes this content whenever uiState emits, so the list follows the
        // selected type.
        val state = pageVM.uiState.collectAsState().value
        state.allParentCats
            // keep categories usable for both types, or matching the type currently selected
            .filter {
                // && binds tighter than ||. With the state set to costs only (1,0), a category
                // flagged (1,0) passes; when both or neither type is selected, only categories
                // flagged for both pass.
                it.forCosts == 1 && it.forIncoms == 1
                        || state.forCosts == 1 && state.forIncoms == 0 && it.forCosts == 1
                        || state.forCosts == 0 && state.forIncoms == 1 && it.forIncoms == 1
            }.forEach { cat ->
                DropdownMenuItem(
                    text = { CategoryNameLabel(cat)() },
                    onClick = SelectCategoryAction(pageVM, cat, expanded),
                    trailingIcon = { CategoryIconLabel(cat)() },
                )
            }
    }
}
