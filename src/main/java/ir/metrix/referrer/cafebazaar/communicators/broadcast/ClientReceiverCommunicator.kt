/*
 * Single-method callback that receives each broadcast intent delivered to an observer.
 */
package ir.metrix.referrer.cafebazaar.communicators.broadcast

import android.content.Intent

fun interface ClientReceiverCommunicator {
    fun onNewBroadcastReceived(intent: Intent)
}
