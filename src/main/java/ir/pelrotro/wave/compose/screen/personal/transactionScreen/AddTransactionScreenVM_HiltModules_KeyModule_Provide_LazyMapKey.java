/*
 * Holds the string class name matching KeyModule's class key, together with a field typed as
 * AddTransactionScreenVM.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen;

public final class AddTransactionScreenVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static AddTransactionScreenVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.personal.transactionScreen.AddTransactionScreenVM";
}
