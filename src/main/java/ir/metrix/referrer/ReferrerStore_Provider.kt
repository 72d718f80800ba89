/*
 * Creates the single ReferrerStore over the module's MetrixStorage and hands the same instance to
 * every caller.
 */
package ir.metrix.referrer

import ir.metrix.internal.utils.common.di.Provider
import ir.metrix.referrer.di.MetrixStorage_Provider

internal object ReferrerStore_Provider : Provider<ReferrerStore> {
    private lateinit var instance: ReferrerStore
    override fun get(): ReferrerStore {
        if (!::instance.isInitialized) {
            instance = ReferrerStore(MetrixStorage_Provider.get())
        }
        return instance
    }
}
