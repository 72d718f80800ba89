/*
 * Lazily builds the single MetrixStorage from the context and the shared MetrixMoshi, so every
 * stored property uses the same preferences file and adapters.
 */
package ir.metrix.internal

import ir.metrix.internal.di.Context_Provider
import ir.metrix.internal.utils.common.di.Provider

@InternalProvider
internal object MetrixStorage_Provider : Provider<MetrixStorage> {
    private lateinit var instance: MetrixStorage
    override fun get(): MetrixStorage {
        if (!::instance.isInitialized) {
            instance = MetrixStorage(
                context = Context_Provider.get(),
                moshi = MetrixMoshi_Provider.get()
            )
        }
        return instance
    }
}
