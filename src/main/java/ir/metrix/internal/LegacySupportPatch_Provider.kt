/*
 * Lazily builds one LegacySupportPatch on the first get(), passing in the instances from the
 * DBUtils and SessionIdProvider providers, and returns that cached instance on every later call.
 */
package ir.metrix.internal

import ir.metrix.internal.utils.common.di.Provider
import ir.metrix.session.SessionIdProvider_Provider
import ir.metrix.utils.DBUtils_Provider

@InternalProvider
internal object LegacySupportPatch_Provider: Provider<LegacySupportPatch> {
    private lateinit var instance: LegacySupportPatch
    override fun get() : LegacySupportPatch {
        if(!::instance.isInitialized) {
            instance = LegacySupportPatch(
                legacyDatabase = DBUtils_Provider.get(),
                sessionIdProvider = SessionIdProvider_Provider.get()
            )
        }
        return instance
    }
}
