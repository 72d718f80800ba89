/*
 * Exposes the PeriodProfitVM key string as a Dagger Factory. Both get and create route to static
 * methods, and the shared instance is held in a nested class.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PeriodProfitVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PeriodProfitVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method returns null, so null never enters the key
    // set.
    return Preconditions.checkNotNullFromProvides(PeriodProfitVM_HiltModules.KeyModule.provide());
  }

  /**
   * Initialized on first access through create, so the instance is made lazily and once.
   */
  private static final class InstanceHolder {
    private static final PeriodProfitVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PeriodProfitVM_HiltModules_KeyModule_ProvideFactory();
  }
}
