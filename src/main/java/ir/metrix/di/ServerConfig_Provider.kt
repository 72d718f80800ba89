package ir.metrix.di

import ir.metrix.internal.ServerConfig
import ir.metrix.internal.utils.common.di.Provider

/**
 * Creates no object itself; each get() delegates to the internal component stored in
 * MetrixComponentDependencies.
 */
object ServerConfig_Provider : Provider<ServerConfig> {
    override fun get(): ServerConfig {
        return MetrixComponentDependencies.metrixInternalComponent.serverConfig()
    }
}
