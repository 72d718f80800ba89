/*
 * Returns InvoiceProfitVM's KeyModule map value as a Boolean. get() delegates through provide() to
 * KeyModule.provide, which always yields true.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import dagger.internal.Factory;

public final class InvoiceProfitVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InvoiceProfitVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InvoiceProfitVM_HiltModules.KeyModule.provide();
  }

  /**
   * The single instance is created on the first create() call through lazy class initialization,
   * and all later calls reuse it.
   */
  private static final class InstanceHolder {
    static final InvoiceProfitVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new InvoiceProfitVM_HiltModules_KeyModule_ProvideFactory();
  }
}
