/*
 * Delivers the ProductUnitVM key string as a Dagger Factory. Both get and create delegate to
 * statics, and one shared instance is kept in a holder class.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductUnitVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductUnitVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Turns a null from the module into a NullPointerException instead of adding null to the set.
    return Preconditions.checkNotNullFromProvides(ProductUnitVM_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM creates INSTANCE on the first use of create, and only once.
   */
  private static final class InstanceHolder {
    private static final ProductUnitVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductUnitVM_HiltModules_KeyModule_ProvideFactory();
  }
}
