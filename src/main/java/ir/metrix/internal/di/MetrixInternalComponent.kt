/*
 * Declares what the core component exposes. CoreInitializer builds and registers it, and other
 * modules fetch it with MetrixInternals.getComponent and pass it to their own component builders.
 */
package ir.metrix.internal.di

import android.content.Context
import ir.metrix.internal.MetrixGlobalLifecycle
import ir.metrix.internal.MetrixMoshi
import ir.metrix.internal.MetrixStorage
import ir.metrix.internal.ServerConfig
import ir.metrix.internal.init.MetrixModuleComponent
import ir.metrix.internal.network.NetworkCourier
import ir.metrix.internal.sentry.CrashReporter
import ir.metrix.internal.utils.common.AdvertisingInfoProvider
import ir.metrix.internal.utils.common.ApplicationInfoHelper
import ir.metrix.internal.utils.common.DeviceInfoHelper
import ir.metrix.internal.utils.common.ManifestReader

/**
 * The SDK core's component: objects every module shares. Other modules' components get it
 * through their builders.
 */
interface MetrixInternalComponent : MetrixModuleComponent {
    /**
     * Each accessor returns whatever the built component supplies; the Provider objects in
     * ir.metrix.di call these on every get().
     */
    fun advertisingInfoProvider(): AdvertisingInfoProvider
    fun applicationInfoHelper(): ApplicationInfoHelper
    fun context(): Context
    fun deviceInfoHelper(): DeviceInfoHelper
    fun globalLifecycle(): MetrixGlobalLifecycle
    fun manifestReader(): ManifestReader
    fun metrixMoshi(): MetrixMoshi
    fun metrixStorage(): MetrixStorage
    fun serverConfig(): ServerConfig

    /**
     * Used by the SDK itself to report its own crashes and fetch its config.
     */
    fun crashReporter(): CrashReporter
    /**
     * This NetworkCourier comes from ir.metrix.internal.network and is a different type from the
     * ir.metrix.network.NetworkCourier that DeeplinkLauncher uses.
     */
    fun networkCourier(): NetworkCourier
}
