/*
 * Draws the bottom bar of the receive list, where three items fade and scale in one after another.
 * A saved step counter drives the reveal, so it plays once and is not replayed after state
 * restore. The search button and the floating add button navigate through the given NavController
 * by route strings.
 */
package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Sort
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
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
    navController: NavController,
    isReceive: Boolean
) {
    // Reveals the bar items one after another
    val steps = rememberSaveable { mutableIntStateOf(0) }
    // The counter is also the effect's key, so each increment cancels and relaunches the effect,
    // and each step waits 300 ms. For example, the second item appears when the counter reaches 2,
    // about 600 ms in. Counting stops at 10.
    LaunchedEffect(steps.intValue) {
        while (steps.intValue < 10) {
            delay(300)
            steps.intValue += 1
        }
    }
    // The floating button is not part of the reveal and shows at once. It opens AddEditReceive
    // with a true path argument and is_receive taken from isReceive.
    BottomAppBar(
        actions = {
            WaveAnimatedContentScale(visible = steps.intValue > 0, withFade = true) {
                // The flag passed to the content is the visible state, and the search button
                // renders only while it is true.
                if (it) {
                    IconButton(onClick = {
                        navController.navigate(route = "SearchReceive")
                    }) {
                        Icon(imageVector = Icons.Rounded.Search, contentDescription = "جستجوی چک")
                    }
                }
            }
            WaveAnimatedContentScale(visible = steps.intValue > 1, withFade = true) {
                IconButton(onClick = {
                }) {
                    Icon(
                        imageVector = Icons.Rounded.Sort,
                        contentDescription = "مرتب کردن چک‌ها"
                    )
                }
            }
            Spacer(modifier = Modifier.width(7.dp))
            WaveAnimatedContentScale(visible = steps.intValue > 2, withFade = true) {
                Text(
                    text = "میزان گردش مالی: ۵۰۰,۰۰۰,۰۰۰ ریال",
                    style = MaterialTheme.typography.labelLarge
                )
            }
        },
        floatingActionButton = {
            FloatingActionButton(onClick = {
                navController.navigate(route = "AddEditReceive/true?is_receive=$isReceive")
            }) {
                Icon(Icons.Rounded.Add, "اضافه کردن چک جدید")
            }
        }
    )
}
