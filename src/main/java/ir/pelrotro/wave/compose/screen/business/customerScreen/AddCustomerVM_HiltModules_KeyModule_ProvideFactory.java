/*
 * Wraps KeyModule.provide, which returns true, as a stateless Factory<Boolean>, so create hands
 * out one shared instance.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen;

import dagger.internal.Factory;

public final class AddCustomerVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddCustomerVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddCustomerVM_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when create first loads this holder; class initialization runs once and is
   * thread-safe.
   */
  private static final class InstanceHolder {
    static final AddCustomerVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddCustomerVM_HiltModules_KeyModule_ProvideFactory();
  }
}
