/*
 * Kotlin property views over ReportDataProvider getters; each read calls the getter again, so
 * nothing is cached here.
 */
package ir.metrix.internal.sentry

/**
 * Property-style access to [ReportDataProvider]'s getters, as CrashReporter reads them.
 */
internal val ReportDataProvider.deviceTotalMemory: Long? get() = getDeviceTotalMemory()
internal val ReportDataProvider.deviceFreeMemory: Long? get() = getDeviceFreeMemory()
internal val ReportDataProvider.isDeviceLowOnMemory: Boolean? get() = isDeviceLowOnMemory()
internal val ReportDataProvider.isEmulator: Boolean get() = isEmulator()
internal val ReportDataProvider.screenResolution: String get() = getScreenResolution()
