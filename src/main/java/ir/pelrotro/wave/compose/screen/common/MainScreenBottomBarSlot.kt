/*
 * Shows the main screen bottom bar only while no update is pending, handing it the current page
 * and a selector that animates the pager.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.MainScreenBottomBar
import kotlinx.coroutines.CoroutineScope
import ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreenVM

@Composable
fun MainScreenBottomBarSlot(
    isNeedUpdate: MutableState<Boolean>,
    navController: NavController,
    pagerState: PagerState,
    mainScreenVM: MainScreenVM,
    coroutineScope: CoroutineScope
) {
    // Reading the flag here recomposes the slot when it changes, so the bar hides or returns.
    if (!isNeedUpdate.value) {
        MainScreenBottomBar(
            navController,
            pagerState.currentPage,
            mainScreenVM,
            mainScreenPageSelector(coroutineScope, pagerState)
        )
    }
}
