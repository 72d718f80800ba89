/*
 * Wraps KeyModule.provide in a Factory so the graph can fetch the map value. create returns one
 * shared instance, built when InstanceHolder is first loaded, and get boxes the constant true.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen;

import dagger.internal.Factory;

public final class AddTransactionScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddTransactionScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddTransactionScreenVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AddTransactionScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddTransactionScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
