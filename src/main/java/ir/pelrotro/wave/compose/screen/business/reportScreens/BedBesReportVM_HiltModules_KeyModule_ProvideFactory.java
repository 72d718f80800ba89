/*
 * Serves KeyModule's map value for BedBesReportVM as a Boolean, and get() boxes what
 * KeyModule.provide returns, which is always true.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import dagger.internal.Factory;

public final class BedBesReportVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BedBesReportVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BedBesReportVM_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built once, the first time create() touches this holder class, and every later
   * create() call returns that same object.
   */
  private static final class InstanceHolder {
    static final BedBesReportVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new BedBesReportVM_HiltModules_KeyModule_ProvideFactory();
  }
}
