package ir.dorravo.internal.di

import android.content.Context
import ir.dorravo.internal.MetrixGlobalLifecycle
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.ServerConfig
import ir.dorravo.internal.init.MetrixModuleComponent
import ir.dorravo.internal.network.NetworkCourier
import ir.dorravo.internal.sentry.CrashReporter
import ir.dorravo.internal.utils.common.AdvertisingInfoProvider
import ir.dorravo.internal.utils.common.ApplicationInfoHelper
import ir.dorravo.internal.utils.common.DeviceInfoHelper
import ir.dorravo.internal.utils.common.ManifestReader

/**
 * The SDK core's component: objects every module shares. Other modules' components get it
 * through their builders.
 */
interface MetrixInternalComponent : MetrixModuleComponent {
    fun advertisingInfoProvider(): AdvertisingInfoProvider
    fun applicationInfoHelper(): ApplicationInfoHelper
    fun context(): Context
    fun deviceInfoHelper(): DeviceInfoHelper
    /**
     * All modules share this one lifecycle, so milestones such as configUpdated reach every module
     * waiting on them.
     */
    fun globalLifecycle(): MetrixGlobalLifecycle
    fun manifestReader(): ManifestReader
    fun metrixMoshi(): MetrixMoshi
    fun metrixStorage(): MetrixStorage
    /**
     * ServerConfig's config is the one every module reads.
     */
    fun serverConfig(): ServerConfig

    /**
     * Used by the SDK itself to report its own crashes and fetch its config.
     */
    fun crashReporter(): CrashReporter
    /**
     * Config requests go through this courier: ServerConfig calls its getSDKConfig.
     */
    fun networkCourier(): NetworkCourier
}
