/*
 * Starts the analytics module in two phases. preInitialize looks up the core, lifecycle and
 * referrer components in the registry and throws if any is missing. It then builds this module's
 * component from them and runs the start-up steps in a fixed order before registering the
 * component. postInitialize later uses that same component for the config, attribution and OAID
 * checks. The metrix field links the two phases, so postInitialize depends on preInitialize having
 * completed.
 */
package ir.metrix

import android.content.Context
import ir.metrix.di.DIMetrixComponent
import ir.metrix.di.MetrixComponent
import ir.metrix.internal.MetrixException
import ir.metrix.internal.MetrixGlobals
import ir.metrix.internal.MetrixInternals
import ir.metrix.internal.di.MetrixInternalComponent
import ir.metrix.internal.init.MetrixComponentInitializer
import ir.metrix.lifecycle.di.LifecycleComponent
import ir.metrix.referrer.di.ReferrerComponent

/**
 * Builds the analytics component from the core, lifecycle and referrer components, reads the
 * app's settings from its manifest and starts session tracking. The component is registered only
 * when all of this succeeded, so the public API stays inactive (and says so in the log) when, for
 * example, the manifest has no app id.
 */
internal class MetrixInitializer : MetrixComponentInitializer() {
    /**
     * Assigned only in preInitialize; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var metrix: MetrixComponent

    override fun preInitialize(context: Context) {
        val core = MetrixInternals.getComponent(MetrixInternalComponent::class.java)
            ?: throw MetrixException("The core component is not initialized")
        val lifecycle = MetrixInternals.getComponent(LifecycleComponent::class.java)
            ?: throw MetrixException("The lifecycle component is not initialized")
        val referrer = MetrixInternals.getComponent(ReferrerComponent::class.java)
            ?: throw MetrixException("The referrer component is not initialized")

        metrix = DIMetrixComponent.builder()
            .metrixInternalComponent(core)
            .lifecycleComponent(lifecycle)
            .referrerComponent(referrer)
            .build()

        // Parcel and event adapters must be in Moshi before the event courier builds its client.
        extendMoshi(metrix.metrixMoshi())
        metrix.appManifest().extractManifestData()
        // Records the app id under this module's name in the registry's id map, next to the one
        // the module registers its component under.
        MetrixInternals.registerComponentId(COMPONENT_NAME, MetrixGlobals.appId)

        metrix.legacySupport().checkForLegacySessions()
        metrix.userIdHolder().checkUserIdStatus()
        metrix.lifecycle().registerActivityLifecycleCallback(metrix.activityLifecycle())
        metrix.sessionProvider().initializeSessionFlow()
        // Building the courier builds the post office, which restores unsent events once the SDK
        // is pre-initialized.
        metrix.eventCourier()

        MetrixInternals.registerComponent(COMPONENT_NAME, metrix)
    }

    /**
     * Relies on the metrix field set by preInitialize; if that phase threw before assigning it,
     * this phase fails as well.
     */
    override fun postInitialize(context: Context) {
        metrix.serverConfig().checkConfigStatus()
        metrix.attributionManager().checkAttributionState()
        metrix.deviceIdHelper().getOaidInfo()
    }

    companion object {
        /**
         * Used both as the registry key for the component and as the key for the app id in
         * componentIdsByName.
         */
        const val COMPONENT_NAME = "Metrix"
    }
}
