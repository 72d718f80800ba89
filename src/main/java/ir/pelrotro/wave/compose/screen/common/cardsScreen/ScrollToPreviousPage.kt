/*
 * Jumps the pager back one page without animation, staying on page 0 when already there.
 */
package ir.pelrotro.wave.compose.screen.common.cardsScreen

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToPreviousPage(pagerState: PagerState) {
    val prevPage = if (pagerState.currentPage > 0) pagerState.currentPage - 1 else 0
    pagerState.scrollToPage(prevPage)
}
