/*
 * Lazy-list item that shows the totals from the screen's UI state with SumReceives, and it
 * recomposes whenever the collected sums change.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

import ir.pelrotro.wave.compose.screen.common.recivesScreen.SumReceives
import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM

class SumReceivesItem(
    private val screenVM: ReceivesScreenVM,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        screenVM.uiState.collectAsState().value.sums.let {
            SumReceives(it)
        }
    }
}
