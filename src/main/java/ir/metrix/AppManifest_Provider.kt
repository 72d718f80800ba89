/*
 * Lazily builds one AppManifest from the core's manifest reader, the shared user configuration and
 * the shared authentication, and returns that same instance on every later call.
 */
package ir.metrix

import ir.metrix.di.ManifestReader_Provider
import ir.metrix.internal.utils.common.di.Provider

internal object AppManifest_Provider : Provider<AppManifest> {
    private var instance: AppManifest? = null
    override fun get(): AppManifest {
        if (instance == null) instance = AppManifest(
            manifestReader = ManifestReader_Provider.get(),
            userConfiguration = UserConfiguration_Provider.get(),
            authentication = Authentication_Provider.get()
        )
        return instance!!
    }
}
