/*
 * Holds PayAllInstallmentPageVM's fully qualified name as the string key for the KeyModule provide
 * entry of a Dagger lazy class-key map.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen;

public final class PayAllInstallmentPageVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static PayAllInstallmentPageVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.personal.loanScreen.PayAllInstallmentPageVM";
}
