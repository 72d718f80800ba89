/*
 * Keeps one OpenDeviceIdentifierClient, built on the first get from the provided context; instance
 * is only set to non-null values, so !! never throws.
 */
package ir.metrix.utils.oaid

import ir.metrix.di.Context_Provider
import ir.metrix.internal.utils.common.di.Provider

internal object OpenDeviceIdentifierClient_Provider : Provider<OpenDeviceIdentifierClient> {
    private var instance: OpenDeviceIdentifierClient? = null

    override fun get(): OpenDeviceIdentifierClient {
        if (instance == null) {
            instance = OpenDeviceIdentifierClient(
                context = Context_Provider.get()
            )
        }
        return instance!!
    }
}
