/*
 * Subscribes with an onError that logs through Mlog, so an exception from a callback is logged
 * rather than rethrown to the delivering thread.
 */
package ir.metrix.internal.utils.common.rx

import ir.metrix.internal.log.Mlog

/**
 * Subscribes [onVal] to [relay]; an exception it throws is logged instead of being passed on.
 */
@JvmName("justDoOn")
fun <T> justDo(relay: Relay<T>, onVal: (T) -> Unit) {
    relay.subscribe(
        onError = { Mlog.error("Rx", "Unhandled error in a relay subscriber", it) },
        onVal = onVal
    )
}

/**
 * This has the same JVM signature as justDo(relay, onVal), which is why that function is renamed
 * for the JVM.
 */
fun <T> Relay<T>.justDo(onVal: (T) -> Unit) = justDo(this, onVal)
