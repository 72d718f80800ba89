package ir.metrix.network

import ir.metrix.Authentication_Provider
import ir.metrix.UserInfoHolder_Provider
import ir.metrix.di.MetrixMoshi_Provider
import ir.metrix.internal.utils.common.di.Provider

/**
 * The courier builds its Retrofit service with the Moshi of that moment, so it must first be
 * requested after the Metrix module has extended Moshi with its parcel adapters.
 */
internal object NetworkCourier_Provider : Provider<NetworkCourier> {
    private lateinit var instance: NetworkCourier
    override fun get(): NetworkCourier {
        if (!::instance.isInitialized) {
            instance = NetworkCourier(
                userInfoHolder = UserInfoHolder_Provider.get(),
                authentication = Authentication_Provider.get(),
                moshi = MetrixMoshi_Provider.get()
            )
        }
        return instance
    }
}
