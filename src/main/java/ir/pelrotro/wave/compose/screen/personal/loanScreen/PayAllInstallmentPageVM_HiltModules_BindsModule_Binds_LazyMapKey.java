/*
 * Holds the view model's full class name, which serves as the lazy key of the BindsModule map
 * entry.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen;

public final class PayAllInstallmentPageVM_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static PayAllInstallmentPageVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.personal.loanScreen.PayAllInstallmentPageVM";
}
