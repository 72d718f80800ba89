/*
 * Serves the MainScreenVM key string through a Factory, and create always returns one shared
 * instance.
 */
package ir.pelrotro.wave.compose.screen.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MainScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws rather than returning null if provide ever yields null.
    return Preconditions.checkNotNullFromProvides(MainScreenVM_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created once, on first access through create, and class initialization handles the
   * threading.
   */
  private static final class InstanceHolder {
    private static final MainScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
