/*
 * Builds the referrer component: the builder's metrixInternalComponent call writes the given
 * component into a shared holder object, and build only creates a fresh instance. Each accessor
 * delegates to a provider object's get(), so the component keeps no state of its own.
 */
package ir.metrix.referrer.di

import android.content.Context
import ir.metrix.internal.di.MetrixInternalComponent

internal class DIReferrerComponent private constructor() : ReferrerComponent {
    companion object {
        fun builder(): Builder {
            return Builder()
        }
    }

    class Builder {
        fun build(): ReferrerComponent {
            return DIReferrerComponent()
        }

        /**
         * Stores into a process-wide holder rather than the builder, so the last call wins for
         * every component built afterwards.
         */
        fun metrixInternalComponent(metrixInternalComponent: MetrixInternalComponent): Builder {
            ReferrerComponentDependencies.metrixInternalComponent = metrixInternalComponent
            return this
        }
    }

    override fun context(): Context {
        return Context_Provider.get()
    }

    override fun metrixStorage(): ir.metrix.internal.MetrixStorage {
        return MetrixStorage_Provider.get()
    }

    override fun referrer(): ir.metrix.referrer.Referrer {
        return ir.metrix.referrer.Referrer_Provider.get()
    }

    override fun referrerCapturer(): ir.metrix.referrer.ReferrerStateController {
        return ir.metrix.referrer.ReferrerStateController_Provider.get()
    }

    override fun referrerLifecycle(): ir.metrix.referrer.internal.ReferrerLifecycle {
        return ir.metrix.referrer.internal.ReferrerLifecycle_Provider.get()
    }

}
