/*
 * Ties an Android broadcast receiver for one action to the composition: it is registered when the
 * composable enters, registered again whenever the context or action changes, and unregistered
 * when it leaves.
 */
package ir.pelrotro.wave.compose.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

@Composable
fun SystemBroadcastReceiver(
    systemAction: String,
    onSystemEvent: (intent: Intent?) -> Unit
) {
    val context = LocalContext.current
    // Keeping the callback as updated state lets a new lambda take effect without registering the
    // receiver again.
    val currentOnSystemEvent by rememberUpdatedState(onSystemEvent)

    DisposableEffect(context, systemAction) {
        val intentFilter = IntentFilter(systemAction)
        // Always forwards to the latest callback passed to this composable
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?
            ) {
                currentOnSystemEvent(intent)
            }
        }

        context.registerReceiver(receiver, intentFilter)

        // Unregistering here pairs with the registration above, so the receiver does not outlive
        // the composable.
        onDispose {
            context.unregisterReceiver(receiver)
        }
    }
}
