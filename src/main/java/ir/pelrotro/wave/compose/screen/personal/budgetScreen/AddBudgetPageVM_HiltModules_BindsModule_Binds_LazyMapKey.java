/*
 * Holds AddBudgetPageVM's full class name, the string form of the key that BindsModule's entry
 * uses.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen;

public final class AddBudgetPageVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.personal.budgetScreen.AddBudgetPageVM";

  static AddBudgetPageVM keepFieldType;
}
