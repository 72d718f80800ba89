/*
 * Suspends while animating the given pager to the requested page index.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.foundation.pager.PagerState

suspend fun scrollPagerToPage(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
