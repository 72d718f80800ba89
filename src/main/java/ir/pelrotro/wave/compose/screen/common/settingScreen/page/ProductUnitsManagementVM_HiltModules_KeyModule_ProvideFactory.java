package ir.pelrotro.wave.compose.screen.common.settingScreen.page;

import dagger.internal.Factory;

/**
 * Supplies the KeyModule flag for ProductUnitsManagementVM through one shared factory object. get
 * boxes the boolean returned by KeyModule.provide, and that boolean is always true.
 */
public final class ProductUnitsManagementVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProductUnitsManagementVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProductUnitsManagementVM_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers creating the single instance until create first touches it, relying on
   * JVM class initialization.
   */
  private static final class InstanceHolder {
    static final ProductUnitsManagementVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductUnitsManagementVM_HiltModules_KeyModule_ProvideFactory();
  }
}
