/*
 * Holds the name string that keys AddNoteVM's boolean map entry; keepFieldType is never assigned
 * here.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen;

public final class AddNoteVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static AddNoteVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.noteScreen.AddNoteVM";
}
