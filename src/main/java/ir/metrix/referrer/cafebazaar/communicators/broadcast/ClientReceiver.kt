/*
 * Fans out broadcast replies to observers through a static set, and registers receiver instances
 * at run time at most once per action. Every instance, whether registered at run time or declared
 * in a manifest, reads the same companion state.
 */
package ir.metrix.referrer.cafebazaar.communicators.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Receives Bazaar's reply broadcasts and hands each to the registered observers. One instance is
 * registered at run time for the actions given to [register]; it can also be declared in a
 * manifest.
 */
class ClientReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Every observer gets every intent; each observer filters by action itself.
        observers.forEach { it.onNewBroadcastReceived(intent) }
    }

    companion object {
        /**
         * Copy-on-write, so observers can be added or removed while onReceive iterates.
         */
        private val observers = CopyOnWriteArraySet<ClientReceiverCommunicator>()
        private val registeredActions = mutableSetOf<String>()

        fun addObserver(observer: ClientReceiverCommunicator) {
            observers.add(observer)
        }

        fun removeObserver(observer: ClientReceiverCommunicator) {
            observers.remove(observer)
        }

        /**
         * Registers a receiver for those of [actions] not registered yet. Bazaar is another app,
         * so the receiver is exported.
         */
        @Synchronized
        fun register(context: Context, vararg actions: String) {
            // add returns false for actions already known, so only new ones remain. For example,
            // register(ctx, a) followed by register(ctx, a, b) registers a second receiver for b
            // alone.
            val newActions = actions.filter { registeredActions.add(it) }
            if (newActions.isEmpty()) return
            val filter = IntentFilter().apply { newActions.forEach { addAction(it) } }
            ContextCompat.registerReceiver(
                context.applicationContext,
                ClientReceiver(),
                filter,
                ContextCompat.RECEIVER_EXPORTED
            )
        }
    }
}
