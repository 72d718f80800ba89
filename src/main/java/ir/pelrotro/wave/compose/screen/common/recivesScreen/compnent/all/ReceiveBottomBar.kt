/*
 * Draws the bottom app bar for the receive screens, with a floating button that opens the add/edit
 * route carrying the isReceive flag, and three action icons that appear one after another. A saved
 * counter, raised by a coroutine, sets how many icons are visible. Each icon is wrapped in
 * WaveAnimatedContentScale with its own counter threshold.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.all

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import kotlinx.coroutines.delay

@Composable
fun ReceiveBottomBar(
    navController: NavController, isReceive: Boolean
) {
    // Starts at 0, so all icons are hidden at first. Because it is saveable, a restored screen
    // keeps its count and does not replay the stagger once the count is past 2.
    val state = rememberSaveable { mutableIntStateOf(0) }

    // Steps the counter up so the action icons appear one after another
    LaunchedEffect(key1 = state.intValue) {
        // Each increment changes the effect key, so Compose cancels this run and relaunches it;
        // each launch in practice does one 300 ms step. The count stops at 10, and a launch at 10
        // exits at once.
        while (state.intValue < 10) {
            delay(300)
            state.intValue++
        }
    }
    // The route passes isReceive as a query argument, e.g. false gives
    // "AddEditReceive/true?is_receive=false".
    BottomAppBar(floatingActionButton = {
        FloatingActionButton(
            onClick = {
                navController.navigate("AddEditReceive/true?is_receive=$isReceive")
            }) {
            Icon(
                Icons.Filled.Add, "Action Button"
            )
        }
    }, actions = {
        WaveAnimatedContentScale(
            modifier = Modifier, state = state.intValue > 0, removeClip = true
        ) {
            // it is the visibility flag handed in by WaveAnimatedContentScale; the search icon
            // appears once the counter reaches 1, about 300 ms in.
            if (it) {
                IconButton(
                    onClick = {
                        navController.navigate("SearchReceive")
                    },
                ) {
                    Icon(
                        imageVector = Icons.Default.Search,
                        tint = MaterialTheme.colorScheme.secondary,
                        contentDescription = null
                    )
                }
            }
        }
        WaveAnimatedContentScale(state = state.intValue > 1, removeClip = true) {
            // This icon appears at a count of 2, about 600 ms in.
            if (it) {
                IconButton(
                    onClick = {},
                    enabled = false,
                    content = {
                        Icon(
                            imageVector = Icons.Default.MoreVert,
                            tint = MaterialTheme.colorScheme.onSurface,
                            contentDescription = null
                        )
                    })
            }
        }
        Spacer(modifier = Modifier.width(7.dp))
        WaveAnimatedContentScale(
            modifier = Modifier, state = state.intValue > 2, removeClip = true
        ) {
            // The dashboard icon needs a count of 3, about 900 ms in.
            if (it) {
                IconButton(onClick = {}) {
                    Icon(
                        imageVector = Icons.Default.Dashboard, contentDescription = "Dashboard"
                    )
                }
            }
        }
    })
}
