/*
 * Declares the dependency graph that Metrix code reads its collaborators from, extending
 * MetrixModuleComponent. Each no-argument accessor hands out one dependency type. The two inject
 * methods instead take an existing task object and supply its dependencies in place.
 */
package ir.metrix.di

import android.content.Context
import ir.metrix.ActivityLifecycle
import ir.metrix.AppManifest
import ir.metrix.AttributionManager
import ir.metrix.Authentication
import ir.metrix.DeeplinkLauncher
import ir.metrix.UserConfiguration
import ir.metrix.UserInfoHolder
import ir.metrix.internal.LegacySupportPatch
import ir.metrix.internal.MetrixGlobalLifecycle
import ir.metrix.internal.MetrixMoshi
import ir.metrix.internal.MetrixStorage
import ir.metrix.internal.ServerConfig
import ir.metrix.internal.init.MetrixModuleComponent
import ir.metrix.internal.utils.common.AdvertisingInfoProvider
import ir.metrix.internal.utils.common.ApplicationInfoHelper
import ir.metrix.internal.utils.common.DeviceInfoHelper
import ir.metrix.internal.utils.common.ManifestReader
import ir.metrix.lifecycle.AppLifecycleNotifier
import ir.metrix.lifecycle.AppState
import ir.metrix.lifecycle.Lifecycle
import ir.metrix.messaging.EventCourier
import ir.metrix.messaging.EventsPosterTask
import ir.metrix.referrer.Referrer
import ir.metrix.referrer.internal.ReferrerLifecycle
import ir.metrix.session.SessionEndDetectorTask
import ir.metrix.session.SessionIdProvider
import ir.metrix.session.SessionProvider
import ir.metrix.utils.DeviceIdHelper
import ir.metrix.utils.DeviceInfoProvider
import ir.metrix.utils.GeoUtils
import ir.metrix.utils.NetworkInfoHelper
import ir.metrix.utils.SimInfoHelper

/**
 * MetrixComponent interface for Metrix to use to access its required dependencies
 */
internal interface MetrixComponent : MetrixModuleComponent {
    /**
     * Every accessor takes no arguments and each returns a different type, so callers pick a
     * dependency by method.
     */
    fun appState(): AppState
    fun appManifest(): AppManifest
    fun applicationInfoHelper(): ApplicationInfoHelper
    fun deviceInfoHelper(): DeviceInfoHelper
    /**
     * Storage that UserInfoHolder, among others, uses to persist the user id under its key.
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
    fun context(): Context
    fun eventCourier(): EventCourier
    fun referrerLifecycle(): ReferrerLifecycle
    /**
     * Source of the legacy user id that UserInfoHolder adopts when no id is stored yet.
     */
    fun legacySupport(): LegacySupportPatch
    fun serverConfig(): ServerConfig
    fun referrer(): Referrer
    fun userConfiguration(): UserConfiguration
    fun lifecycleNotifier(): AppLifecycleNotifier
    fun lifecycle(): Lifecycle
    fun deviceIdHelper(): DeviceIdHelper
    fun attributionManager(): AttributionManager
    /**
     * Supplies the UserInfoHolder that stores the user id and notifies its listener.
     */
    fun userIdHolder(): UserInfoHolder
    fun deeplinkLauncher(): DeeplinkLauncher
    fun deviceInfoProvider(): DeviceInfoProvider
    fun advertisingInfoProvider(): AdvertisingInfoProvider
    fun networkInfoHelper(): NetworkInfoHelper
    /**
     * Unlike the accessors, this returns nothing and receives an EventsPosterTask instance, whose
     * dependencies are supplied to that object in place.
     */
    fun inject(eventsPosterTask: EventsPosterTask)
    /**
     * Same in-place pattern for a SessionEndDetectorTask instance.
     */
    fun inject(sessionEndDetectorTask: SessionEndDetectorTask)
}
