/*
 * Serves the KeyModule flag for BudgetTransactionsScreenVM from one shared factory. create returns
 * the holder's instance, and each get forwards to KeyModule.provide and boxes its true result.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen;

import dagger.internal.Factory;

public final class BudgetTransactionsScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BudgetTransactionsScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BudgetTransactionsScreenVM_HiltModules.KeyModule.provide();
  }

  /**
   * Holder-class idiom: the JVM builds INSTANCE on first use, thread-safely and once.
   */
  private static final class InstanceHolder {
    static final BudgetTransactionsScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new BudgetTransactionsScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
