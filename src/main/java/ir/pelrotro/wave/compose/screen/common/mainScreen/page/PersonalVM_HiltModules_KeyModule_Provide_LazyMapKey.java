/*
 * Holds the name string that keys PersonalVM's entry in the boolean key map; keepFieldType is
 * never assigned here.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.page;

public final class PersonalVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static PersonalVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.mainScreen.page.PersonalVM";
}
