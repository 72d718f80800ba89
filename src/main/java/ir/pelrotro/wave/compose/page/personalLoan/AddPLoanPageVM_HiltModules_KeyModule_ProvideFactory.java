/*
 * Wraps KeyModule's key string in a Dagger Factory. get forwards to provide, and create hands out
 * one shared instance because the factory holds no state.
 */
package ir.pelrotro.wave.compose.page.personalLoan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddPLoanPageVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddPLoanPageVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(AddPLoanPageVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Initialized lazily on first access to the holder class and made thread-safe by JVM class
     * initialization.
     */
    private static final AddPLoanPageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddPLoanPageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
