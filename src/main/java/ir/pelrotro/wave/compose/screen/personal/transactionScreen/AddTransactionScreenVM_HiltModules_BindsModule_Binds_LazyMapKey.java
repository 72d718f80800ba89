/*
 * Pairs AddTransactionScreenVM's fully qualified name, as a string, with a field typed as that
 * same class.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen;

public final class AddTransactionScreenVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static AddTransactionScreenVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.personal.transactionScreen.AddTransactionScreenVM";
}
