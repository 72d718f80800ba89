/*
 * Builds a callback that launches an animated pager scroll to the chosen page in the scope.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun shortcutPageSelector(scope: CoroutineScope, pagerState: PagerState): (Int) -> Unit {
    return {
        scope.launch { scrollShortcutPagerToPage(pagerState, it) }
    }
}
