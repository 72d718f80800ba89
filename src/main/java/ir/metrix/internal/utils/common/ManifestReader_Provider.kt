/*
 * Wires ManifestReader to the context from Context_Provider, so callers share one reader and its
 * meta-data Bundle is loaded once.
 */
package ir.metrix.internal.utils.common

import ir.metrix.internal.di.Context_Provider
import ir.metrix.internal.utils.common.di.Provider

/**
 * Lazily builds one shared instance on the first get; like the other providers it is not
 * synchronized.
 */
object ManifestReader_Provider : Provider<ManifestReader> {
    private lateinit var instance: ManifestReader
    override fun get(): ManifestReader {
        if (!::instance.isInitialized) {
            instance = ManifestReader(
                context = Context_Provider.get()
            )
        }
        return instance
    }
}
