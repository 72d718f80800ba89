/*
 * Lazily builds one UserConfiguration on the first get() and returns that same object afterwards.
 */
package ir.metrix

import ir.metrix.internal.utils.common.di.Provider

/**
 * One shared instance, so a value set through the API is seen by every user.
 */
internal object UserConfiguration_Provider : Provider<UserConfiguration> {
    private var instance: UserConfiguration? = null
    override fun get(): UserConfiguration {
        if (instance == null) instance = UserConfiguration()
        return instance!!
    }
}
