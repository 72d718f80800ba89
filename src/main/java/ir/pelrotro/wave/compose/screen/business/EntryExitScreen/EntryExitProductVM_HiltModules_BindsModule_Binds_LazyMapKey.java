/*
 * Keeps EntryExitProductVM's fully qualified name as a string key, plus an unassigned static field
 * of that type.
 */
package ir.pelrotro.wave.compose.screen.business.EntryExitScreen;

public final class EntryExitProductVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EntryExitProductVM";

  static EntryExitProductVM keepFieldType;
}
