/*
 * Suspends while the pager animates to the page at index, so it must be called from a coroutine.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollPagerToIndex(pagerState: PagerState, index: Int) {
    pagerState.animateScrollToPage(index)
}
