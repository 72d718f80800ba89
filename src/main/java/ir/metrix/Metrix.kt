/*
 * A thin static facade for the app: each call forwards its arguments unchanged to MetrixApi.
 * @JvmStatic lets Java callers write Metrix.newEvent without going through INSTANCE.
 */
package ir.metrix

import ir.metrix.messaging.RevenueCurrency

/**
 * The SDK's public entry for the app. Calls return at once; the work runs on the SDK's own thread
 * and is dropped (with a log line) when the SDK could not be initialized.
 */
object Metrix {

    /**
     * Sends a custom event identified by its [slug] (as defined in the panel).
     */
    @JvmStatic
    fun newEvent(slug: String) {
        // Passes null attributes, so this form behaves exactly like the two-argument form called
        // with null.
        MetrixApi.newEvent(slug, null)
    }

    /**
     * Sends a custom event with string attributes. The whole event is dropped when the attributes
     * exceed the server's limits.
     */
    @JvmStatic
    fun newEvent(slug: String, attributes: Map<String, String>?) {
        MetrixApi.newEvent(slug, attributes)
    }

    /**
     * Sends a revenue event of [revenue] in [currency]; [orderId] may be null.
     */
    @JvmStatic
    fun newRevenue(slug: String, revenue: Double, currency: RevenueCurrency, orderId: String?) {
        MetrixApi.newRevenue(slug, revenue, currency, orderId)
    }
}
