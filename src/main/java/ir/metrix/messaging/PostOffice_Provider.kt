/*
 * Builds one PostOffice on the first get() and returns that same cached instance on every later
 * call. Each constructor argument comes from its own provider, in the order PostOffice's
 * constructor declares them.
 */
package ir.metrix.messaging

import androidx.annotation.Keep

import ir.metrix.UserInfoHolder_Provider
import ir.metrix.di.Context_Provider
import ir.metrix.di.MetrixGlobalLifecycle_Provider
import ir.metrix.di.MetrixMoshi_Provider
import ir.metrix.di.MetrixStorage_Provider
import ir.metrix.di.ReferrerLifecycle_Provider
import ir.metrix.di.ServerConfig_Provider
import ir.metrix.internal.utils.common.di.Provider
import ir.metrix.network.NetworkCourier_Provider

@Keep
internal object PostOffice_Provider : Provider<PostOffice> {
    private lateinit var instance: PostOffice
    override fun get(): PostOffice {
        // isInitialized on the lateinit property decides between building now and reusing the
        // cached instance, so dependency providers are only called once, on that first build.
        if (!::instance.isInitialized)
            instance = PostOffice(
                EventStore_Provider.get(),
                ParcelStamper_Provider.get(),
                ServerConfig_Provider.get(),
                NetworkCourier_Provider.get(),
                UserInfoHolder_Provider.get(),
                Context_Provider.get(),
                MetrixGlobalLifecycle_Provider.get(),
                ReferrerLifecycle_Provider.get(),
                MetrixStorage_Provider.get(),
                MetrixMoshi_Provider.get(),
            )
        return instance
    }
}
