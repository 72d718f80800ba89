package ir.metrix.internal.network

import ir.metrix.internal.MetrixMoshi_Provider
import ir.metrix.internal.utils.common.di.Provider

@Suppress("privateApiRuleViolations")
internal object NetworkCourier_Provider : Provider<NetworkCourier> {

  private lateinit var instance: NetworkCourier

  override fun get(): NetworkCourier {
    // Created once on first use and reused afterwards. It is built with whatever MetrixMoshi the
    // provider returns at that moment.
    if (!NetworkCourier_Provider::instance.isInitialized) {
      instance = NetworkCourier(MetrixMoshi_Provider.get())
    }
    return instance
  }
}
