/*
 * Receives the outcome of a referrer fetch: the data, or notice that none is available.
 */
package ir.metrix.referrer.cafebazaar

import ir.metrix.referrer.ReferrerData

interface ReferrerListener {
    fun onAvailable(referrerData: ReferrerData)

    fun onNotAvailable()
}
