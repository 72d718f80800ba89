/*
 * Serves the WarehouseValueVM key string as a Dagger Factory. Both get and create delegate to
 * static methods, and one instance is built lazily inside a holder class.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WarehouseValueVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WarehouseValueVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module returns null, so the key set never receives a null
    // entry.
    return Preconditions.checkNotNullFromProvides(WarehouseValueVM_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this class on the first call to create, so INSTANCE is created exactly
   * once.
   */
  private static final class InstanceHolder {
    private static final WarehouseValueVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new WarehouseValueVM_HiltModules_KeyModule_ProvideFactory();
  }
}
