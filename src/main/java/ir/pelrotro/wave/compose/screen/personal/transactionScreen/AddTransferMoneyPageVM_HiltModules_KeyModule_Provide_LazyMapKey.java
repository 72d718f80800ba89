/*
 * Pairs the string name used for KeyModule's class key with a field of type
 * AddTransferMoneyPageVM.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen;

public final class AddTransferMoneyPageVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static AddTransferMoneyPageVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.personal.transactionScreen.AddTransferMoneyPageVM";
}
