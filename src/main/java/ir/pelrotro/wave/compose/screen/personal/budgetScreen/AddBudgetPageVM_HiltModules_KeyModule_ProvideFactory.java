/*
 * Serves the KeyModule entry for AddBudgetPageVM through a single shared factory. create hands out
 * the instance kept in the nested holder, and get boxes the true from KeyModule.provide into a
 * Boolean.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen;

import dagger.internal.Factory;

public final class AddBudgetPageVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddBudgetPageVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddBudgetPageVM_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded by the JVM only when INSTANCE is first read, which creates the factory lazily and
   * exactly once.
   */
  private static final class InstanceHolder {
    static final AddBudgetPageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddBudgetPageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
