/*
 * Declares the callbacks the app may give the SDK for attribution changes, user ids and deferred
 * deeplinks; because they are fun interfaces, each can be passed as a Kotlin lambda.
 */
package ir.metrix

import android.net.Uri

/**
 * Called on the main thread when attribution data arrives or changes.
 */
fun interface OnAttributionChangeListener {
    fun onAttributionChanged(attributionData: AttributionData)
}

/**
 * Called on the main thread with the user id once the server has assigned one.
 */
fun interface UserIdListener {
    fun onUserIdReceived(userId: String)
}

/**
 * Called with a deferred deeplink; returning true lets the SDK open it, false means the app
 * handles it itself.
 */
fun interface OnDeeplinkResponseListener {
    fun launchReceivedDeeplink(deeplink: Uri): Boolean
}
