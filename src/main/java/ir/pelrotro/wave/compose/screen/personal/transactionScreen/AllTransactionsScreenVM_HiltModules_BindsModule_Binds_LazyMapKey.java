/*
 * Couples AllTransactionsScreenVM's string class name with a field of that same type.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen;

public final class AllTransactionsScreenVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static AllTransactionsScreenVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.personal.transactionScreen.AllTransactionsScreenVM";
}
