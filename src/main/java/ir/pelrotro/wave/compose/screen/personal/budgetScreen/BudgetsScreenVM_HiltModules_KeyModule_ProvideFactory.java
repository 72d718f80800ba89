/*
 * Serves the KeyModule entry for BudgetsScreenVM through one shared factory. create returns the
 * holder's instance, and get boxes the true that KeyModule.provide returns.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen;

import dagger.internal.Factory;

public final class BudgetsScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BudgetsScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BudgetsScreenVM_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE once, on first access to this holder, so create always returns the
   * same object.
   */
  private static final class InstanceHolder {
    static final BudgetsScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new BudgetsScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
