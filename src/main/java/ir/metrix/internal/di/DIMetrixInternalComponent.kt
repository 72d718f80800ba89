/*
 * Exposes the SDK's internal services through one component whose every accessor forwards to the
 * get() of a matching provider object. The component has no fields, so any number of built
 * instances return whatever those providers hand out. Setup goes through the Builder:
 * metrixInternalModule puts the module in a global slot that the providers read, and build then
 * yields the component.
 */
package ir.metrix.internal.di

import android.content.Context

import ir.metrix.internal.MetrixGlobalLifecycle
import ir.metrix.internal.MetrixGlobalLifecycle_Provider
import ir.metrix.internal.MetrixMoshi
import ir.metrix.internal.MetrixMoshi_Provider
import ir.metrix.internal.MetrixStorage
import ir.metrix.internal.MetrixStorage_Provider
import ir.metrix.internal.ServerConfig
import ir.metrix.internal.ServerConfig_Provider
import ir.metrix.internal.network.NetworkCourier
import ir.metrix.internal.network.NetworkCourier_Provider
import ir.metrix.internal.sentry.CrashReporter
import ir.metrix.internal.sentry.CrashReporter_Provider
import ir.metrix.internal.utils.common.AdvertisingInfoProvider
import ir.metrix.internal.utils.common.AdvertisingInfoProvider_Provider
import ir.metrix.internal.utils.common.ApplicationInfoHelper
import ir.metrix.internal.utils.common.ApplicationInfoHelper_Provider
import ir.metrix.internal.utils.common.DeviceInfoHelper
import ir.metrix.internal.utils.common.DeviceInfoHelper_Provider
import ir.metrix.internal.utils.common.ManifestReader
import ir.metrix.internal.utils.common.ManifestReader_Provider

/**
 * The private constructor means instances come only from Builder.build().
 */
@kotlin.OptIn(ExperimentalStdlibApi::class)
@Suppress("privateApiRuleViolations")
internal class DIMetrixInternalComponent private constructor(): MetrixInternalComponent {

  override fun advertisingInfoProvider(): AdvertisingInfoProvider {
    return AdvertisingInfoProvider_Provider.get()
  }

  override fun applicationInfoHelper(): ApplicationInfoHelper {
    return ApplicationInfoHelper_Provider.get()
  }

  /**
   * Context_Provider sits in this package, so it needs no import, and CrashReporter_Provider reads
   * the same object when it builds its instance.
   */
  override fun context(): Context {
    return Context_Provider.get()
  }

  /**
   * Once created, the same CrashReporter comes back on every call, because its provider keeps it
   * in a lateinit field.
   */
  override fun crashReporter(): CrashReporter {
    return CrashReporter_Provider.get()
  }

  override fun deviceInfoHelper(): DeviceInfoHelper {
    return DeviceInfoHelper_Provider.get()
  }

  override fun globalLifecycle(): MetrixGlobalLifecycle {
    return MetrixGlobalLifecycle_Provider.get()
  }

  override fun manifestReader(): ManifestReader {
    return ManifestReader_Provider.get()
  }

  override fun metrixMoshi(): MetrixMoshi {
    return MetrixMoshi_Provider.get()
  }

  override fun metrixStorage(): MetrixStorage {
    return MetrixStorage_Provider.get()
  }

  override fun networkCourier(): NetworkCourier {
    return NetworkCourier_Provider.get()
  }

  override fun serverConfig(): ServerConfig {
    return ServerConfig_Provider.get()
  }

  /**
   * Each call makes a new Builder, yet all of them write to the one global module slot.
   */
  companion object {
    fun builder(): Builder = Builder()
  }

  class Builder internal constructor() {
    /**
     * build() keeps no state of its own. metrixInternalModule must have been called before any
     * accessor that needs the context runs.
     */
    fun build(): MetrixInternalComponent = DIMetrixInternalComponent()

    /**
     * Stores the module globally, and a later call replaces it. Providers that already built their
     * instance keep the objects made from the earlier module.
     */
    fun metrixInternalModule(metrixInternalModule: MetrixInternalModule): Builder {
      // Returning this lets the call chain straight into build().
      MetrixInternalModule_Provider.set(metrixInternalModule)
      return this
    }
  }
}
