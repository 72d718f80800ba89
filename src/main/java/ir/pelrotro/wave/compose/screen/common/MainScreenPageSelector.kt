/*
 * Builds a page callback that launches an animated pager scroll to the given index in the scope.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun mainScreenPageSelector(scope: CoroutineScope, pagerState: PagerState): (Int) -> Unit {
    return {
        scope.launch {
            scrollPagerToPage(pagerState, it)
        }
    }
}
