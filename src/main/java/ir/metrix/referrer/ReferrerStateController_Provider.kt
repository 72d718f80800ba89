/*
 * Lazily builds one ReferrerStateController holding a GooglePlayReferrerCapturer, a
 * HuaweiReferrerCapturer and a CafeBazaarReferrerCapturer.
 */
package ir.metrix.referrer

import ir.metrix.internal.utils.common.di.Provider
import ir.metrix.referrer.di.Context_Provider
import ir.metrix.referrer.internal.ReferrerLifecycle_Provider

/**
 * Builds the controller with one capturer per store; the capturers share the store and lifecycle.
 */
internal object ReferrerStateController_Provider : Provider<ReferrerStateController> {
    private lateinit var instance: ReferrerStateController
    override fun get(): ReferrerStateController {
        if (!::instance.isInitialized) {
            // Fetched once and passed to all three capturers, so they share one ReferrerStore
            // instance. Referrer_Provider reads that same instance through ReferrerStore_Provider,
            // so what the capturers store is what Referrer reports.
            val referrerStore = ReferrerStore_Provider.get()
            val referrerLifecycle = ReferrerLifecycle_Provider.get()
            val context = Context_Provider.get()
            instance = ReferrerStateController(
                googlePlayReferrerCapturer = GooglePlayReferrerCapturer(referrerStore, referrerLifecycle, context),
                huaweiReferrerCapturer = HuaweiReferrerCapturer(referrerStore, referrerLifecycle, context),
                cafeBazaarReferrerCapturer = CafeBazaarReferrerCapturer(referrerStore, referrerLifecycle, context)
            )
        }
        return instance
    }
}
