package ir.metrix.internal.di

import android.content.Context

import ir.metrix.internal.utils.common.di.Provider

@Suppress("privateApiRuleViolations")
internal object Context_Provider : Provider<Context> {

    private lateinit var instance: Context

    override fun get(): Context {
        // Built on first call from the module stored by the component builder. Calling this before
        // that module is set throws, because the module's lateinit field is still unset.
        if (!Context_Provider::instance.isInitialized) {
            instance = MetrixInternalModule_Provider.get().providesContext()
        }
        return instance
    }
}
