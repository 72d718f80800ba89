package ir.pelrotro.wave.compose.component.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * onEvent is read when an event arrives, not when the observer is created, so a changed callback
 * is not dropped.
 */
@Composable
fun ComposableLifecycle(
    lifeCycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit
) {
    // 1. Use DisposableEffect to execute a block of code every time the owner changes.
    DisposableEffect(lifeCycleOwner) {

        // 2. Create a simple observer that forwards the event to our callback.
        val observer = LifecycleEventObserver { source, event ->
            onEvent(source, event)
        }

        // 3. Add the observer to the lifecycle.
        lifeCycleOwner.lifecycle.addObserver(observer)

        // 4. When the effect leaves the Composition (or the owner changes),
        // the onDispose block is run.
        onDispose {
            // 5. Remove the observer to prevent memory leaks.
            lifeCycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
