/*
 * AppManifest_Provider takes its manifest reader from here, so AppManifest reads the manifest
 * through the core component's reader.
 */
package ir.metrix.di

import ir.metrix.internal.utils.common.ManifestReader
import ir.metrix.internal.utils.common.di.Provider

/**
 * Creates no object itself; each get() delegates to the internal component stored in
 * MetrixComponentDependencies.
 */
object ManifestReader_Provider : Provider<ManifestReader> {
    override fun get(): ManifestReader {
        return MetrixComponentDependencies.metrixInternalComponent.manifestReader()
    }
}
