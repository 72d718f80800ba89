/*
 * Supplies the user ID kept by the Metrix component's user ID holder, looking the component up
 * again on every collection.
 */
package ir.metrix.messaging.stamp

import ir.metrix.di.MetrixComponent
import ir.metrix.internal.MetrixException
import ir.metrix.internal.MetrixInternals

/**
 * Providing user information
 */
internal object UserInfoStamp : DynamicStamp() {
    override val type = ParcelStampType.USER_INFO_STAMP

    private var metrix: MetrixComponent? = null

    override fun collectStampData(): Map<String, Any?> {
        // Throws MetrixException when no component is registered.
        metrix = MetrixInternals.getComponent(MetrixComponent::class.java)
            ?: throw MetrixException("Error trying to retrieve Metrix instance in stamp data provider")

        // An empty user ID is reported as null.
        return mapOf("userId" to metrix!!.userIdHolder().userId.takeIf { it.isNotEmpty() })
    }
}
