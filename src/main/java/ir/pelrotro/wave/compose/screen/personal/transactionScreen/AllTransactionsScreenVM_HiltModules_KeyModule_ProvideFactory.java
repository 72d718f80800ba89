/*
 * Turns KeyModule.provide into a Factory of Boolean for the map entry. create hands out the one
 * instance that InstanceHolder builds when it first loads, and get returns the constant true,
 * boxed.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen;

import dagger.internal.Factory;

public final class AllTransactionsScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AllTransactionsScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AllTransactionsScreenVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AllTransactionsScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AllTransactionsScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
