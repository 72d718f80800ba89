/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. create always hands out one shared
 * instance, and get boxes the true value from provide.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen;

import dagger.internal.Factory;

public final class AddPLoanPageVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddPLoanPageVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddPLoanPageVM_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating the single instance until create first runs, and JVM class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    static final AddPLoanPageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddPLoanPageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
