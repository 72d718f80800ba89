/*
 * Draws the loan screen's search bar from the screen view model's UI state and sends typed text
 * back through updateSearchState. The leading icon slot switches between a plain search icon and
 * removable chips for whichever lender and card filters are set. Tapping a chip passes null to
 * that filter's update method on the view model.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen.component.all

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.component.core.WaveSearchBar
import ir.pelrotro.wave.compose.component.core.chip.CardChip
import ir.pelrotro.wave.compose.component.core.chip.LenderChip
import ir.pelrotro.wave.compose.screen.personal.loanScreen.LoanScreenVM

@Composable
fun LoanSearchBar(
    vm: LoanScreenVM = hiltViewModel()
) {

    // collectAsState makes this bar recompose whenever the view model's state flow emits, and
    // value reads the current state for this pass.
    val uiState = vm.uiState.collectAsState().value

    WaveSearchBar(
        searchState = uiState.searchState,
        leadingIcon = {

            // Plain search icon while no lender or card filter is selected, otherwise the selected filter chips
            WaveAnimatedContentScale(
                targetState = uiState.selectedLender == null && uiState.selectedCard == null
            ) { primary ->
                if (primary) Icon(
                    Icons.Rounded.Search,
                    "جستجو"
                )
                else Row {
                    // Each chip appears only when its filter is non-null, so with just one filter
                    // set the row holds a single chip.
                    uiState.selectedLender?.let {
                        LenderChip(
                            it,
                            Modifier.padding(start = 7.dp, end = 4.dp),
                            trailingIcon = { Icon(Icons.Rounded.Close, null) },
                            onClick = { vm.updateSelectedLender(null) }
                        )
                    }

                    // CardChip takes the modifier before the card, the reverse of LenderChip's
                    // positional order.
                    uiState.selectedCard?.let {
                        CardChip(
                            Modifier.padding(start = 7.dp, end = 4.dp),
                            it,
                            trailingIcon = { Icon(Icons.Rounded.Close, null) },
                            onClick = { vm.updateSelectedCard(null) }
                        )
                    }
                }

            }
        },
        onValueChange = { vm.updateSearchState(it) }
    )
}
