/*
 * Builds the SessionIdProvider once, on the first get, from the storage MetrixStorage_Provider
 * returns; later calls return the same instance, and the check holds no lock.
 */
package ir.metrix.session

import ir.metrix.di.MetrixStorage_Provider
import ir.metrix.internal.utils.common.di.Provider

object SessionIdProvider_Provider : Provider<SessionIdProvider> {
    private lateinit var instance: SessionIdProvider
    override fun get(): SessionIdProvider {
        if (!::instance.isInitialized) {
            instance = SessionIdProvider(MetrixStorage_Provider.get())
        }
        return instance
    }
}
