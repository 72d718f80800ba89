/*
 * Creates one CrashReporter on the first get, wiring it with instances from the other providers,
 * and returns that same object on later calls. Dependencies are fetched only on that first call,
 * so every provider it reads, including Context_Provider, must be able to supply its value by
 * then.
 */
package ir.metrix.internal.sentry

import ir.metrix.internal.ServerConfig_Provider
import ir.metrix.internal.di.Context_Provider
import ir.metrix.internal.network.NetworkCourier_Provider
import ir.metrix.internal.utils.common.AdvertisingInfoProvider_Provider
import ir.metrix.internal.utils.common.ApplicationInfoHelper_Provider
import ir.metrix.internal.utils.common.DeviceInfoHelper_Provider
import ir.metrix.internal.utils.common.di.Provider

@Suppress("privateApiRuleViolations")
internal object CrashReporter_Provider : Provider<CrashReporter> {

    private lateinit var instance: CrashReporter

    override fun get(): CrashReporter {
        // isInitialized on the property reference checks whether the lateinit field is assigned
        // without the exception a plain read would throw.
        if (!CrashReporter_Provider::instance.isInitialized) {
            instance = CrashReporter(
                Context_Provider.get(),
                NetworkCourier_Provider.get(),
                ApplicationInfoHelper_Provider.get(),
                DeviceInfoHelper_Provider.get(),
                AdvertisingInfoProvider_Provider.get(),
                ReportDataProvider_Provider.get(),
                ServerConfig_Provider.get()
            )
        }
        return instance
    }
}
