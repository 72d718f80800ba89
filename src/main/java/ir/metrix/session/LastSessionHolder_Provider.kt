/*
 * Creates one LastSessionHolder on the first get(), using storage from its provider, and returns
 * that same instance on every later call.
 */
package ir.metrix.session

import ir.metrix.di.MetrixStorage_Provider
import ir.metrix.internal.utils.common.di.Provider

object LastSessionHolder_Provider: Provider<ir.metrix.session.LastSessionHolder> {
    private lateinit var instance: ir.metrix.session.LastSessionHolder
  override fun get(): ir.metrix.session.LastSessionHolder {
      if(!::instance.isInitialized) {
          instance = ir.metrix.session.LastSessionHolder(MetrixStorage_Provider.get())
      }
      return instance
  }
}
