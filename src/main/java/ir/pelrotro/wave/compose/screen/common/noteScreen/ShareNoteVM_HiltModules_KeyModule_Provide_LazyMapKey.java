/*
 * Holds the name string that keys ShareNoteVM's boolean map entry; keepFieldType is never assigned
 * here.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen;

public final class ShareNoteVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static ShareNoteVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.noteScreen.ShareNoteVM";
}
