/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. create always returns one shared
 * instance, and get boxes the true value that provide returns.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen;

import dagger.internal.Factory;

public final class PInstallmentsPageVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PInstallmentsPageVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PInstallmentsPageVM_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the single instance until create first touches it, relying on
   * JVM class initialization for thread safety.
   */
  private static final class InstanceHolder {
    static final PInstallmentsPageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PInstallmentsPageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
