/*
 * Holds DevQueryViewModel's fully qualified class name as text, the lazy map key for the KeyModule
 * flag entry.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen;

public final class DevQueryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.settingScreen.DevQueryViewModel";

  static DevQueryViewModel keepFieldType;
}
