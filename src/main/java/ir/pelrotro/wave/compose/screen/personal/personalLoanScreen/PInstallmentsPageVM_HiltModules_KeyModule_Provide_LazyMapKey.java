/*
 * Holds PInstallmentsPageVM's fully qualified name as the string key for KeyModule's provide entry
 * in a Dagger lazy class-key map.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen;

public final class PInstallmentsPageVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static PInstallmentsPageVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.PInstallmentsPageVM";
}
