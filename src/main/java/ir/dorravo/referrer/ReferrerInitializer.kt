package ir.dorravo.referrer

import android.content.Context
import ir.dorravo.internal.MetrixException
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.internal.di.MetrixInternalComponent
import ir.dorravo.internal.init.MetrixComponentInitializer
import ir.dorravo.referrer.di.DIReferrerComponent
import ir.dorravo.referrer.di.ReferrerComponent

/**
 * Builds the referrer component, and once the SDK is up starts capturing every store's install
 * referrer.
 */
internal class ReferrerInitializer : MetrixComponentInitializer() {
    /**
     * Set in preInitialize and read in postInitialize, so postInitialize must run after
     * preInitialize on the same instance.
     */
    private lateinit var component: ReferrerComponent

    override fun preInitialize(context: Context) {
        val core = MetrixInternals.getComponent(MetrixInternalComponent::class.java)
            ?: throw MetrixException("The core component is not initialized")
        component = DIReferrerComponent.builder()
            .metrixInternalComponent(core)
            .build()
        MetrixInternals.registerComponent("Referrer", component)
    }

    override fun postInitialize(context: Context) {
        // Capture starts only in postInitialize, never while the component is being built.
        component.referrerCapturer().checkReferrerState()
    }
}
