/*
 * Holds one MetrixInternalModule that set assigns and get returns; calling get before set throws,
 * since the property is lateinit.
 */
package ir.metrix.internal.di

@Suppress("privateApiRuleViolations")
object MetrixInternalModule_Provider {

    private lateinit var instance: MetrixInternalModule

    fun get(): MetrixInternalModule {
        return instance
    }

    fun set(metrixInternalModule: MetrixInternalModule) {
        instance = metrixInternalModule
    }
}
