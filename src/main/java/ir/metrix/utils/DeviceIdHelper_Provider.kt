/*
 * Builds one DeviceIdHelper on the first get, wiring in the context, the OAID client and the
 * advertising info provider from their own providers, and returns that instance on every later
 * call.
 */
package ir.metrix.utils

import ir.metrix.di.AdvertisingInfoProvider_Provider
import ir.metrix.di.Context_Provider
import ir.metrix.internal.utils.common.di.Provider
import ir.metrix.utils.oaid.OpenDeviceIdentifierClient_Provider

internal object DeviceIdHelper_Provider : Provider<DeviceIdHelper> {
    private var instance: DeviceIdHelper? = null

    override fun get(): DeviceIdHelper {
        if (instance == null) {
            instance = DeviceIdHelper(
                    Context_Provider.get(),
                    OpenDeviceIdentifierClient_Provider.get(),
                    AdvertisingInfoProvider_Provider.get()
            )
        }
        return instance!!
    }
}
