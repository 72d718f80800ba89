/*
 * Supplies the BusinessPageVM key string as a Dagger Factory. Both get() and the static provide()
 * call KeyModule.provide() and pass the result through Dagger's non-null check for @Provides
 * methods.
 */
package ir.pelrotro.wave.compose.page.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusinessPageVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BusinessPageVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BusinessPageVM_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder once, on first use, so every create() call returns the same
   * instance.
   */
  private static final class InstanceHolder {
    private static final BusinessPageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new BusinessPageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
