/*
 * Animates the pager to page index 1, the second page.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToSecondPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(1)
}
