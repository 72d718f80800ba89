package ir.dorravo.session

import ir.dorravo.di.MetrixStorage_Provider
import ir.dorravo.internal.utils.common.di.Provider

object SessionIdProvider_Provider : Provider<SessionIdProvider> {
    private lateinit var instance: SessionIdProvider
    /**
     * Built on the first call and reused afterwards; get holds no lock.
     */
    override fun get(): SessionIdProvider {
        if (!::instance.isInitialized) {
            instance = SessionIdProvider(MetrixStorage_Provider.get())
        }
        return instance
    }
}
