package ir.dorravo.session

import ir.dorravo.di.MetrixStorage_Provider
import ir.dorravo.internal.utils.common.di.Provider

object LastSessionHolder_Provider: Provider<ir.dorravo.session.LastSessionHolder> {
    private lateinit var instance: ir.dorravo.session.LastSessionHolder
  override fun get(): ir.dorravo.session.LastSessionHolder {
      if(!::instance.isInitialized) {
          // Lazily created once and reused; the check-then-set is not synchronized, so concurrent
          // first calls may build two instances.
          instance = ir.dorravo.session.LastSessionHolder(MetrixStorage_Provider.get())
      }
      return instance
  }
}
