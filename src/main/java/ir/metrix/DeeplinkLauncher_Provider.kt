/*
 * Lazily builds the single DeeplinkLauncher from the shared context and network courier, so a
 * listener set on it stays in place for every later get().
 */
package ir.metrix

import ir.metrix.di.Context_Provider
import ir.metrix.internal.utils.common.di.Provider
import ir.metrix.network.NetworkCourier_Provider

object DeeplinkLauncher_Provider : Provider<DeeplinkLauncher> {
    private var instance: DeeplinkLauncher? = null
    override fun get(): DeeplinkLauncher {
        if (instance == null) instance = DeeplinkLauncher(
            context = Context_Provider.get(),
            networkCourier = NetworkCourier_Provider.get()
        )
        return instance!!
    }
}
