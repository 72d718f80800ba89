/*
 * Exposes the CardsScreenVM key string as a Factory, and every create call returns one shared
 * instance.
 */
package ir.pelrotro.wave.compose.screen.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardsScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CardsScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of passing on a null if provide returns null.
    return Preconditions.checkNotNullFromProvides(CardsScreenVM_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes INSTANCE once, on the first create call, without explicit locking.
   */
  private static final class InstanceHolder {
    private static final CardsScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new CardsScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
