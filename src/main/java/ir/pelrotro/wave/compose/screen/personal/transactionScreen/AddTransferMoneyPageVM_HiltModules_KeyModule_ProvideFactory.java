/*
 * Exposes KeyModule.provide as a Factory of Boolean for the map entry. create always returns the
 * single instance held in InstanceHolder, which is built when that holder first loads, and get
 * boxes the constant true.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen;

import dagger.internal.Factory;

public final class AddTransferMoneyPageVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddTransferMoneyPageVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddTransferMoneyPageVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AddTransferMoneyPageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddTransferMoneyPageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
