/*
 * Stores ShortcutVM's fully qualified class name as a string, so the key module's lazy class key
 * can name the class without loading it.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut;

public final class ShortcutVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut.ShortcutVM";

  static ShortcutVM keepFieldType;
}
