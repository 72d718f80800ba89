/*
 * Pairs EditEntryExitProductVM's fully qualified name, as a string, with an unassigned static
 * field of that type.
 */
package ir.pelrotro.wave.compose.screen.business.EntryExitScreen;

public final class EditEntryExitProductVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EditEntryExitProductVM";

  static EditEntryExitProductVM keepFieldType;
}
