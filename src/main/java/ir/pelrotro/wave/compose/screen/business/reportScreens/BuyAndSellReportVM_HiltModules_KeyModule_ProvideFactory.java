/*
 * Supplies the Boolean map value for BuyAndSellReportVM. get() boxes the result of
 * KeyModule.provide, which is always true.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import dagger.internal.Factory;

public final class BuyAndSellReportVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BuyAndSellReportVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BuyAndSellReportVM_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: class initialization creates INSTANCE lazily on the first create() call, and
   * every caller then shares that one object.
   */
  private static final class InstanceHolder {
    static final BuyAndSellReportVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuyAndSellReportVM_HiltModules_KeyModule_ProvideFactory();
  }
}
