/*
 * Holds AddPLoanPageVM's fully qualified name as the string key for BindsModule's binds entry in a
 * Dagger lazy class-key map.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen;

public final class AddPLoanPageVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static AddPLoanPageVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.AddPLoanPageVM";
}
