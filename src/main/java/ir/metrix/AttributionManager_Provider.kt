/*
 * Lazily creates a single AttributionManager, resolving each constructor dependency from its own
 * provider, and hands back that cached object afterwards.
 */
package ir.metrix

import ir.metrix.di.ApplicationInfoHelper_Provider
import ir.metrix.di.MetrixStorage_Provider
import ir.metrix.internal.MetrixLifecycle_Provider
import ir.metrix.internal.utils.common.di.Provider
import ir.metrix.messaging.EventCourier_Provider
import ir.metrix.network.NetworkCourier_Provider
import ir.metrix.session.MetrixAppLifecycleListener_Provider

internal object AttributionManager_Provider : Provider<AttributionManager> {
    private var instance: AttributionManager? = null
    override fun get(): AttributionManager {
        // Because of this null check, the dependency providers are called only on the first get().
        // Later calls skip construction entirely and return the same instance.
        if (instance == null) instance = AttributionManager(
            metrixLifecycle = MetrixLifecycle_Provider.get(),
            networkCourier = NetworkCourier_Provider.get(),
            eventCourier = EventCourier_Provider.get(),
            applicationInfoHelper = ApplicationInfoHelper_Provider.get(),
            appLifecycleListener = MetrixAppLifecycleListener_Provider.get(),
            metrixStorage = MetrixStorage_Provider.get(),
        )
        return instance!!
    }
}
