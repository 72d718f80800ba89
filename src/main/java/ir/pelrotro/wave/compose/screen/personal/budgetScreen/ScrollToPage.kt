/*
 * Animates a pager to a given page index, and must run inside a coroutine.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen

import androidx.compose.foundation.pager.PagerState

private suspend fun scrollToPage(
    pagerState: PagerState,
    index: Int
) {
    pagerState.animateScrollToPage(index)
}
