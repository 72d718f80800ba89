/*
 * Links AddTransferMoneyPageVM's string class name with a field declared of that same type.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen;

public final class AddTransferMoneyPageVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static AddTransferMoneyPageVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.personal.transactionScreen.AddTransferMoneyPageVM";
}
