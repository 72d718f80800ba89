/*
 * Lazily builds one Authentication on the first get() and returns that same object on every later
 * call.
 */
package ir.metrix

import ir.metrix.internal.utils.common.di.Provider

/**
 * One shared instance, so a value set through the API is seen by every user.
 */
internal object Authentication_Provider : Provider<Authentication> {
    private var instance: Authentication? = null
    override fun get(): Authentication {
        if (instance == null) instance = Authentication()
        return instance!!
    }
}
