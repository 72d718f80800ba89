package ir.dorravo.di

import ir.dorravo.internal.ServerConfig
import ir.dorravo.internal.utils.common.di.Provider

/**
 * Creates no object itself; each get() delegates to the internal component stored in
 * MetrixComponentDependencies.
 */
object ServerConfig_Provider : Provider<ServerConfig> {
    override fun get(): ServerConfig {
        // Each call asks the internal component. This provider keeps no copy of the config.
        return MetrixComponentDependencies.metrixInternalComponent.serverConfig()
    }
}
