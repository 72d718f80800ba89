/*
 * Hands the referrer module the storage object held by the SDK's internal component; each get asks
 * that component again instead of caching one.
 */
package ir.metrix.referrer.di

import ir.metrix.internal.MetrixStorage
import ir.metrix.internal.utils.common.di.Provider

/**
 * Delegates to the internal component set through DIReferrerComponent.Builder.
 */
internal object MetrixStorage_Provider : Provider<MetrixStorage> {
    override fun get(): MetrixStorage = ReferrerComponentDependencies.metrixInternalComponent.metrixStorage()
}
