/*
 * Stores EntryExitProductVM's fully qualified name as a string key, alongside an unassigned static
 * field of that type.
 */
package ir.pelrotro.wave.compose.screen.business.EntryExitScreen;

public final class EntryExitProductVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EntryExitProductVM";

  static EntryExitProductVM keepFieldType;
}
