/*
 * Holds BudgetsScreenVM's full class name, the string key behind KeyModule's map entry.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen;

public final class BudgetsScreenVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.personal.budgetScreen.BudgetsScreenVM";

  static BudgetsScreenVM keepFieldType;
}
