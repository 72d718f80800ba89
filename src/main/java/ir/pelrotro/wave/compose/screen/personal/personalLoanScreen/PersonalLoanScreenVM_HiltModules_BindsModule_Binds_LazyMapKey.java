/*
 * Holds PersonalLoanScreenVM's fully qualified name as the string key for BindsModule's binds
 * entry in a Dagger lazy class-key map.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen;

public final class PersonalLoanScreenVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static PersonalLoanScreenVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.PersonalLoanScreenVM";
}
