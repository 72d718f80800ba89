package ir.dorravo.referrer.di

import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.utils.common.di.Provider

/**
 * Delegates to the internal component set through DIReferrerComponent.Builder.
 */
internal object MetrixStorage_Provider : Provider<MetrixStorage> {
    /**
     * Looked up on every call; this provider caches nothing.
     */
    override fun get(): MetrixStorage = ReferrerComponentDependencies.metrixInternalComponent.metrixStorage()
}
