/*
 * Returns one AppState for the whole process, created on the first get().
 */
package ir.metrix.lifecycle

import ir.metrix.internal.utils.common.di.Provider

object AppState_Provider : Provider<AppState> {
    private lateinit var instance: AppState
    override fun get(): AppState {
        if (!::instance.isInitialized) {
            instance = AppState()
        }
        return instance
    }
}
