/*
 * Holds the name string that keys BusinessPageVM's entry in the boolean key map; keepFieldType is
 * never assigned here.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.page;

public final class BusinessPageVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static BusinessPageVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.mainScreen.page.BusinessPageVM";
}
