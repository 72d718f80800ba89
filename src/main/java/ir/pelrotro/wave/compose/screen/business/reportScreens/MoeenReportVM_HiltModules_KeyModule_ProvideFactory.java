/*
 * Provides KeyModule's Boolean map value for MoeenReportVM by boxing KeyModule.provide's result,
 * which is always true.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import dagger.internal.Factory;

public final class MoeenReportVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MoeenReportVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MoeenReportVM_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created once, when create() first loads this holder, and is returned to every
   * caller afterwards.
   */
  private static final class InstanceHolder {
    static final MoeenReportVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MoeenReportVM_HiltModules_KeyModule_ProvideFactory();
  }
}
