/*
 * Waits 500 ms, then animates to todayIndex only if the list already shows visible items.
 */
package ir.pelrotro.wave.compose.screen.common.calendarScreen.component

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.delay

suspend fun scrollToTodayAfterDelay(
    listState: LazyListState,
    todayIndex: Int
) {
    delay(500)
    if (listState.layoutInfo.visibleItemsInfo.isNotEmpty()) {
        listState.animateScrollToItem(todayIndex)
    }
}
