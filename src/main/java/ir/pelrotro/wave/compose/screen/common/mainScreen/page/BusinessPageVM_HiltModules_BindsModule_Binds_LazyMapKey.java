/*
 * Holds the name string that keys BusinessPageVM's ViewModel map entry; keepFieldType is never
 * assigned here.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.page;

public final class BusinessPageVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static BusinessPageVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.mainScreen.page.BusinessPageVM";
}
