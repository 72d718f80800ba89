/*
 * Holds the view model's full class name, which serves as the lazy key of the KeyModule map entry.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen;

public final class EditInstallmentPageVM_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static EditInstallmentPageVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.personal.loanScreen.EditInstallmentPageVM";
}
