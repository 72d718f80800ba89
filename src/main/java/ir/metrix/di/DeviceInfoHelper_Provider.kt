/*
 * Supplies the core component's DeviceInfoHelper through the Provider interface; nothing is stored
 * here, so each get() asks the component again.
 */
package ir.metrix.di

import ir.metrix.internal.utils.common.DeviceInfoHelper
import ir.metrix.internal.utils.common.di.Provider

/**
 * Creates no object itself; each get() delegates to the internal component stored in
 * MetrixComponentDependencies.
 */
object DeviceInfoHelper_Provider : Provider<DeviceInfoHelper> {
    override fun get(): DeviceInfoHelper {
        return MetrixComponentDependencies.metrixInternalComponent.deviceInfoHelper()
    }
}
