/*
 * Suspends for a random one to five seconds and then calls the given removal callback.
 */
package ir.pelrotro.wave.compose.component.mainScreen.shortcut

import kotlinx.coroutines.delay
import java.util.Random

private suspend fun removeAfterRandomDelay(onRemoved: () -> Unit) {
    // nextInt(4000) gives 0 to 3999, so the wait is 1000 to 4999 ms.
    val delay = 1000 + Random().nextInt(4000).toLong()
    delay(delay)
    onRemoved()
}
