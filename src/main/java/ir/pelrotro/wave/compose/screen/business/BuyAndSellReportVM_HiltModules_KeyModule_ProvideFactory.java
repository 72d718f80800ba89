/*
 * Exposes KeyModule.provide() as a Dagger Factory<String>. Both get() and the static provide()
 * return BuyAndSellReportVM's key string after checkNotNullFromProvides rejects a null.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuyAndSellReportVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BuyAndSellReportVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BuyAndSellReportVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class gives one lazily created shared instance, which every create() call returns.
   */
  private static final class InstanceHolder {
    private static final BuyAndSellReportVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuyAndSellReportVM_HiltModules_KeyModule_ProvideFactory();
  }
}
