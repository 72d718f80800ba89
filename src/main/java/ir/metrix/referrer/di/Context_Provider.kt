package ir.metrix.referrer.di

import android.content.Context
import ir.metrix.internal.utils.common.di.Provider

/**
 * Delegates to the internal component set through DIReferrerComponent.Builder.
 */
internal object Context_Provider : Provider<Context> {
    override fun get(): Context = ReferrerComponentDependencies.metrixInternalComponent.context()
}
