/*
 * Holds UpgradeScreenVM's fully qualified name as the string key for its key-module entry, plus a
 * static field of that type that nothing reads.
 */
package ir.pelrotro.wave.compose.screen.common.UpgradeScreen;

@SuppressWarnings("deprecation")
public final class UpgradeScreenVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.UpgradeScreen.UpgradeScreenVM";

  @SuppressWarnings("unused")
  static UpgradeScreenVM keepFieldType;
}
