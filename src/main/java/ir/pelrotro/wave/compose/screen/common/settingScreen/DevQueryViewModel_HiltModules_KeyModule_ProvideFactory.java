/*
 * Supplies the KeyModule flag for DevQueryViewModel through one shared factory object. get boxes
 * the boolean from KeyModule.provide, which always returns true.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen;

import dagger.internal.Factory;

public final class DevQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DevQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DevQueryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder puts off building the single instance until create first touches it, which relies
   * on JVM class initialization.
   */
  private static final class InstanceHolder {
    static final DevQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DevQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
