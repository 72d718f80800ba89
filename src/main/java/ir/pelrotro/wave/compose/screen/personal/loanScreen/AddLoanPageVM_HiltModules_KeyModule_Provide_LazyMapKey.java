/*
 * Holds the view model's full class name, used as the lazy key of the KeyModule map entry.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen;

public final class AddLoanPageVM_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static AddLoanPageVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.personal.loanScreen.AddLoanPageVM";
}
