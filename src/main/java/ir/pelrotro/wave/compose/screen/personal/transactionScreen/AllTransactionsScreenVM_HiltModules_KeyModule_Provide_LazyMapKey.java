/*
 * Stores the string class name behind KeyModule's key next to a field typed as
 * AllTransactionsScreenVM.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen;

public final class AllTransactionsScreenVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static AllTransactionsScreenVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.personal.transactionScreen.AllTransactionsScreenVM";
}
