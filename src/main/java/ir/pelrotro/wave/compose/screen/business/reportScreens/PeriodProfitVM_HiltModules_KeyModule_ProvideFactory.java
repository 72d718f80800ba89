/*
 * Gives KeyModule's map value for PeriodProfitVM as a Boolean, boxed from KeyModule.provide, which
 * always returns true.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import dagger.internal.Factory;

public final class PeriodProfitVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PeriodProfitVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PeriodProfitVM_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the one instance is built on the first create() call and shared by every call
   * after it.
   */
  private static final class InstanceHolder {
    static final PeriodProfitVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PeriodProfitVM_HiltModules_KeyModule_ProvideFactory();
  }
}
