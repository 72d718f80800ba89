/*
 * Composable label that shows the current shaba length from the view model's uiState and
 * recomposes when that state changes.
 */
package ir.pelrotro.wave.compose.page.card

import ir.pelrotro.wave.compose.screen.common.cardsScreen.AddCardPageVM

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

class ShabaLabel(private val pageVM: AddCardPageVM) {
    @Composable
    operator fun invoke() {
        // A null shaba shows 0, and a 24-character value shows 24.
        Text("شماره شبا:(${pageVM.uiState.collectAsState().value.shaba?.length ?: 0})")
    }
}
