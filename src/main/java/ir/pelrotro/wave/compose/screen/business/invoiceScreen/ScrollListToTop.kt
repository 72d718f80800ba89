/*
 * Animates the lazy list back to its first item, suspending until the scroll ends.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollListToTop(listState: LazyListState) {
    listState.animateScrollToItem(0)
}
