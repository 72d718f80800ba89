/*
 * Stores BudgetTransactionsScreenVM's full class name, the same class named by KeyModule's lazy
 * key, beside a static field of that type.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen;

public final class BudgetTransactionsScreenVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.personal.budgetScreen.BudgetTransactionsScreenVM";

  static BudgetTransactionsScreenVM keepFieldType;
}
