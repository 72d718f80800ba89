/*
 * Builds a single DeviceInfoProvider on the first get, from Context_Provider's context and
 * DeviceInfoHelper_Provider's helper, then returns the cached instance on each later call.
 */
package ir.metrix.utils

import ir.metrix.di.Context_Provider
import ir.metrix.di.DeviceInfoHelper_Provider
import ir.metrix.internal.utils.common.di.Provider

internal object DeviceInfoProvider_Provider : Provider<DeviceInfoProvider> {
    private var instance: DeviceInfoProvider? = null

    override fun get(): DeviceInfoProvider {
        if (instance == null) {
            instance = DeviceInfoProvider(
                    context = Context_Provider.get(),
                    deviceInfoHelper = DeviceInfoHelper_Provider.get()
            )
        }
        return instance!!
    }
}
