/*
 * Exposes a connection's referrer bundle and marks a referrer as consumed by its install time.
 */
package ir.metrix.referrer.cafebazaar.communicators

import android.os.Bundle
import ir.metrix.internal.utils.common.Time

internal interface ClientConnectionCommunicator {

    val referrerBundle: Bundle?

    fun consumeReferrer(installBeginTime: Time)
}
