package ir.pelrotro.wave.compose.screen.common.calendarScreen.component

import androidx.compose.foundation.lazy.LazyListState

// Months other than the first and last scroll so the previous month stays in view.
suspend fun scrollToSelectedMonth(state: LazyListState, selectedMonthNumber: Int) {
    // Month 5 targets index 3; months 1 and 12 target 0 and 11, never a negative index.
    state.animateScrollToItem(
        when (selectedMonthNumber) {
            1, 12 -> selectedMonthNumber - 1
            else -> selectedMonthNumber - 2
        }
    )
}
