/*
 * Splits referrer setup into two phases. preInitialize builds and registers the component, and
 * postInitialize uses that component to start the referrer check.
 */
package ir.metrix.referrer

import android.content.Context
import ir.metrix.internal.MetrixException
import ir.metrix.internal.MetrixInternals
import ir.metrix.internal.di.MetrixInternalComponent
import ir.metrix.internal.init.MetrixComponentInitializer
import ir.metrix.referrer.di.DIReferrerComponent
import ir.metrix.referrer.di.ReferrerComponent

/**
 * Builds the referrer component, and once the SDK is up starts capturing every store's install
 * referrer.
 */
internal class ReferrerInitializer : MetrixComponentInitializer() {
    /**
     * Set only in preInitialize; because the property is lateinit, running postInitialize first
     * would throw.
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
        // Runs after the SDK's initialization phase, so the core component the capturers need is
        // already in place.
        component.referrerCapturer().checkReferrerState()
    }
}
