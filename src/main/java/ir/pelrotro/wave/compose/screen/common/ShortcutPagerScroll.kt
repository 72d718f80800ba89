/*
 * Suspends while animating the pager to the chosen shortcut page index.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.foundation.pager.PagerState

suspend fun scrollShortcutPagerToPage(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
