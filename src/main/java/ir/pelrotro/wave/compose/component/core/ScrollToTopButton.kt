package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * ScrollToTopButton
 *
 * FAB-like button shown when content is scrolled out of view. Scrolls list to top when pressed.
 *
 * @param modifier external positioning modifier
 * @param showFabUp visibility state
 * @param listState associated LazyListState instance
 */
@Composable
fun ScrollToTopButton(
    modifier: Modifier = Modifier,
    showFabUp: Boolean,
    listState: LazyListState
) {

    val coroutineScope = rememberCoroutineScope()
    WaveAnimatedContent(
        state = showFabUp,
        modifier = modifier.padding(12.dp),
    ) {
        // The FAB is composed only while showFabUp is true; otherwise the animated content is
        // empty.
        if(it){
            // Remembered per scope and list state so the FAB receives a stable onClick across
            // recompositions.
            val onClick = remember<() -> Unit>(coroutineScope,listState){
                {
                    // animateScrollToItem suspends, so it runs in the composition's scope; that
                    // scope is cancelled when this composable leaves, stopping any scroll in
                    // flight.
                    coroutineScope.launch {
                        listState.animateScrollToItem(0)
                    }
                }
            }
            androidx.compose.material3.FloatingActionButton(
                onClick = onClick,
            ) {
                Icon(Icons.Default.ArrowUpward, contentDescription = "Go to Top")
            }
        }
    }
}
