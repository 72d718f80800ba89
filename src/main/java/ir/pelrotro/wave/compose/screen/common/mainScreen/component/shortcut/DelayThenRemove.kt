/*
 * Waits a random 1000 to 4999 milliseconds, then runs the callback.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut

import kotlinx.coroutines.delay
import java.util.Random

suspend fun delayThenRemove(onRemoved: () -> Unit) {
    delay(Random().nextInt(4000) + 1000L)
    onRemoved()
}
