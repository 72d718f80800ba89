/*
 * A process-wide registry kept in concurrent maps. Initializers register their components and app
 * ids by name, and getComponent finds a component by interface without knowing which module built
 * it.
 */
package ir.metrix.internal

import ir.metrix.internal.init.MetrixModuleComponent
import java.util.concurrent.ConcurrentHashMap

/**
 * Registry of the initialized SDK modules. Each module registers its component under its name
 * once it is built, and other modules find it by the component's interface.
 */
object MetrixInternals {
    /**
     * When true the SDK is used by its own developers; missing components are then not reported
     * as errors.
     */
    @Volatile
    var developerMode: Boolean = false

    private val componentsByName = ConcurrentHashMap<String, MetrixModuleComponent>()

    /**
     * The app id each module was configured with, keyed by module name ("Metrix", "Deeplink").
     */
    val componentIdsByName: MutableMap<String, String> = ConcurrentHashMap()

    fun registerComponent(name: String, component: MetrixModuleComponent) {
        // Registering the same name again replaces the earlier component.
        componentsByName[name] = component
    }

    fun registerComponentId(name: String, id: String) {
        // A later id for the same name overwrites the earlier one.
        componentIdsByName[name] = id
    }

    /**
     * The first registered component that implements [componentClass], or null when no module
     * providing it has been initialized.
     */
    fun <T> getComponent(componentClass: Class<T>): T? {
        // isInstance and cast check the runtime type, so a component matches through any interface
        // or superclass it implements.
        for (component in componentsByName.values) {
            if (componentClass.isInstance(component)) {
                return componentClass.cast(component)
            }
        }
        return null
    }
}
