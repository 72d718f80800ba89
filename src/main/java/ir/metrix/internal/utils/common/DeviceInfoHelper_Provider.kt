/*
 * Wires DeviceInfoHelper to the context from Context_Provider; sharing one instance also means its
 * lazy root check is computed only once.
 */
package ir.metrix.internal.utils.common

import ir.metrix.internal.di.Context_Provider
import ir.metrix.internal.utils.common.di.Provider

/**
 * Lazily builds one shared instance on the first get; like the other providers it is not
 * synchronized.
 */
object DeviceInfoHelper_Provider : Provider<DeviceInfoHelper> {
    private lateinit var instance: DeviceInfoHelper
    override fun get(): DeviceInfoHelper {
        if (!::instance.isInitialized) {
            instance = DeviceInfoHelper(
                context = Context_Provider.get()
            )
        }
        return instance
    }
}
