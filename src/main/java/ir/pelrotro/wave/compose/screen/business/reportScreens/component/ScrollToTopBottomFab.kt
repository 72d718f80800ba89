package ir.pelrotro.wave.compose.screen.business.reportScreens.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material3.Icon
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.sentry.compose.SentryModifier.sentryTag
import kotlinx.coroutines.launch

/**
 * Floating button over a report list: once the list has been scrolled down it jumps back to the
 * first row; at the top of a list that can scroll further it jumps to the last row. Hidden when the
 * whole list fits on screen.
 */
@Composable
fun ScrollToTopBottomFab(
    state: LazyListState,
    modifier: Modifier = Modifier,
) {
    val scope = rememberCoroutineScope()
    // derivedStateOf recomposes readers only when the boolean flips, not on every scroll offset
    // change. Keying on state rebuilds it when a different list state is passed.
    val toTop by remember(state) { derivedStateOf { state.firstVisibleItemIndex > 0 } }
    val visible by remember(state) { derivedStateOf { state.canScrollBackward || state.canScrollForward } }

    AnimatedVisibility(
        visible = visible,
        modifier = modifier.sentryTag("ScrollToTopBottomFab").padding(12.dp),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        SmallFloatingActionButton(onClick = {
            scope.launch {
                // toTop is read when the click's coroutine runs. An empty list gives
                // totalItemsCount - 1 = -1, which coerceAtLeast turns into 0.
                if (toTop) state.animateScrollToItem(0)
                else state.animateScrollToItem((state.layoutInfo.totalItemsCount - 1).coerceAtLeast(0))
            }
        }) {
            Icon(
                if (toTop) Icons.Default.ArrowUpward else Icons.Default.ArrowDownward,
                contentDescription = if (toTop) "Go to top" else "Go to bottom"
            )
        }
    }
}
