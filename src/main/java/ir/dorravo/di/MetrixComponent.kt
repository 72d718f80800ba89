package ir.dorravo.di

import android.content.Context
import ir.dorravo.ActivityLifecycle
import ir.dorravo.AppManifest
import ir.dorravo.AttributionManager
import ir.dorravo.Authentication
import ir.dorravo.DeeplinkLauncher
import ir.dorravo.UserConfiguration
import ir.dorravo.UserInfoHolder
import ir.dorravo.internal.LegacySupportPatch
import ir.dorravo.internal.MetrixGlobalLifecycle
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.ServerConfig
import ir.dorravo.internal.init.MetrixModuleComponent
import ir.dorravo.internal.utils.common.AdvertisingInfoProvider
import ir.dorravo.internal.utils.common.ApplicationInfoHelper
import ir.dorravo.internal.utils.common.DeviceInfoHelper
import ir.dorravo.internal.utils.common.ManifestReader
import ir.dorravo.lifecycle.AppLifecycleNotifier
import ir.dorravo.lifecycle.AppState
import ir.dorravo.lifecycle.Lifecycle
import ir.dorravo.messaging.EventCourier
import ir.dorravo.messaging.EventsPosterTask
import ir.dorravo.referrer.Referrer
import ir.dorravo.referrer.internal.ReferrerLifecycle
import ir.dorravo.session.SessionEndDetectorTask
import ir.dorravo.session.SessionIdProvider
import ir.dorravo.session.SessionProvider
import ir.dorravo.utils.DeviceIdHelper
import ir.dorravo.utils.DeviceInfoProvider
import ir.dorravo.utils.GeoUtils
import ir.dorravo.utils.NetworkInfoHelper
import ir.dorravo.utils.SimInfoHelper

/**
 * MetrixComponent interface for Metrix to use to access its required dependencies
 */
internal interface MetrixComponent : MetrixModuleComponent {
    /**
     * Dependency graph exposed to the rest of Metrix; implementations return the objects it needs
     * without callers building them.
     */
    fun appState(): AppState
    fun appManifest(): AppManifest
    fun applicationInfoHelper(): ApplicationInfoHelper
    fun deviceInfoHelper(): DeviceInfoHelper
    /**
     * Storage that UserInfoHolder persists the user id in.
     */
    fun metrixStorage(): MetrixStorage
    fun metrixMoshi(): MetrixMoshi
    fun manifestReader(): ManifestReader
    fun authenticationHelper(): Authentication
    fun simInfoHelper(): SimInfoHelper
    fun globalLifecycle(): MetrixGlobalLifecycle
    fun activityLifecycle(): ActivityLifecycle
    fun geoUtils(): GeoUtils
    fun sessionProvider(): SessionProvider
    fun sessionIdProvider(): SessionIdProvider
    /**
     * The Android Context used by the Metrix objects that need one.
     */
    fun context(): Context
    fun eventCourier(): EventCourier
    fun referrerLifecycle(): ReferrerLifecycle
    fun legacySupport(): LegacySupportPatch
    fun serverConfig(): ServerConfig
    fun referrer(): Referrer
    fun userConfiguration(): UserConfiguration
    fun lifecycleNotifier(): AppLifecycleNotifier
    fun lifecycle(): Lifecycle
    fun deviceIdHelper(): DeviceIdHelper
    fun attributionManager(): AttributionManager
    /**
     * Returns the holder of the user id and its listener.
     */
    fun userIdHolder(): UserInfoHolder
    fun deeplinkLauncher(): DeeplinkLauncher
    fun deviceInfoProvider(): DeviceInfoProvider
    fun advertisingInfoProvider(): AdvertisingInfoProvider
    fun networkInfoHelper(): NetworkInfoHelper
    /**
     * Fills the fields of a task created elsewhere, since such tasks cannot receive dependencies
     * through a constructor.
     */
    fun inject(eventsPosterTask: EventsPosterTask)
    fun inject(sessionEndDetectorTask: SessionEndDetectorTask)
}
