/*
 * Supplies the referrer component's Referrer through the Provider interface; no result is kept, so
 * each get() asks again.
 */
package ir.metrix.di

import ir.metrix.referrer.Referrer
import ir.metrix.internal.utils.common.di.Provider

/**
 * Creates no object itself; each get() delegates to the referrer component stored in
 * MetrixComponentDependencies.
 */
object Referrer_Provider : Provider<Referrer> {
    override fun get(): Referrer {
        return MetrixComponentDependencies.referrerComponent.referrer()
    }
}
