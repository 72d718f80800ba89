/*
 * Wraps AllProductsScreenVM's KeyModule provider in a stateless Factory<Boolean> that is shared as
 * a single instance.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen;

import dagger.internal.Factory;

public final class AllProductsScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AllProductsScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static, so callers can obtain the flag without a factory instance. It forwards to
   * KeyModule.provide() and always yields true.
   */
  public static boolean provide() {
    return AllProductsScreenVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AllProductsScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AllProductsScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
