/*
 * Holds the fully qualified name of EditEntryExitProductVM as a string key, next to an unassigned
 * static field of that type.
 */
package ir.pelrotro.wave.compose.screen.business.EntryExitScreen;

public final class EditEntryExitProductVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EditEntryExitProductVM";

  static EditEntryExitProductVM keepFieldType;
}
