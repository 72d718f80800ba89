/*
 * Lazily builds a single UserInfoHolder from the lifecycle, legacy-support and storage providers
 * on the first get call, then returns that same instance on every later call.
 */
package ir.metrix

import ir.metrix.di.MetrixStorage_Provider
import ir.metrix.internal.LegacySupportPatch_Provider
import ir.metrix.internal.MetrixLifecycle_Provider
import ir.metrix.internal.utils.common.di.Provider

object UserInfoHolder_Provider : Provider<UserInfoHolder> {
    private var instance: UserInfoHolder? = null

    override fun get(): UserInfoHolder {
        if (instance == null) {
            instance = UserInfoHolder(
                MetrixLifecycle_Provider.get(),
                LegacySupportPatch_Provider.get(),
                MetrixStorage_Provider.get()
            )
        }
        return instance!!
    }
}
