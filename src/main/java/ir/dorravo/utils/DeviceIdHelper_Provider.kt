package ir.dorravo.utils

import ir.dorravo.di.AdvertisingInfoProvider_Provider
import ir.dorravo.di.Context_Provider
import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.utils.oaid.OpenDeviceIdentifierClient_Provider

/**
 * Lazily built single instance that combines the shared context, OAID client and advertising
 * provider. Creation is not synchronized, so concurrent first calls may build separate instances.
 */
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
