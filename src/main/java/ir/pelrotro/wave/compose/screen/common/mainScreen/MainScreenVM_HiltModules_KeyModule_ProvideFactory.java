/*
 * Supplies KeyModule's true value as a Factory of Boolean. create always returns the one shared
 * instance, which is enough because the factory holds no state.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen;

import dagger.internal.Factory;

public final class MainScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MainScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MainScreenVM_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder only on the first create call, so the singleton is built
   * lazily and once, with no explicit locking.
   */
  private static final class InstanceHolder {
    static final MainScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
