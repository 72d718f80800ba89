/*
 * Hands out one shared ReportDataProvider, built from the context and device info providers on the
 * first get.
 */
package ir.metrix.internal.sentry

import ir.metrix.internal.di.Context_Provider
import ir.metrix.internal.utils.common.DeviceInfoHelper_Provider
import ir.metrix.internal.utils.common.di.Provider

internal object ReportDataProvider_Provider : Provider<ReportDataProvider> {

    private lateinit var instance: ReportDataProvider

    override fun get(): ReportDataProvider {
        // Later calls skip construction and return the same instance.
        if (!::instance.isInitialized)
            instance = ReportDataProvider(
                Context_Provider.get(),
                DeviceInfoHelper_Provider.get()
            )
        return instance
    }

}
