package ir.dorravo.internal

import ir.dorravo.internal.di.Context_Provider
import ir.dorravo.internal.utils.common.di.Provider

@InternalProvider
internal object MetrixStorage_Provider : Provider<MetrixStorage> {
    private lateinit var instance: MetrixStorage
    override fun get(): MetrixStorage {
        if (!::instance.isInitialized) {
            // Built once. It shares the single MetrixMoshi, so adapters added through enhance also
            // serve stored objects.
            instance = MetrixStorage(
                context = Context_Provider.get(),
                moshi = MetrixMoshi_Provider.get()
            )
        }
        return instance
    }
}
