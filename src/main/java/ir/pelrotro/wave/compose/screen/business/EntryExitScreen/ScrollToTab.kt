/*
 * Animates the given pager to the page at index, suspending until it finishes.
 */
package ir.pelrotro.wave.compose.screen.business.EntryExitScreen

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToTab(pagerState: PagerState, index: Int) {
    pagerState.animateScrollToPage(index)
}
