/*
 * Stores MainScreenVM's fully qualified class name as a string, so a lazy class key can name the
 * class without loading it.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen;

public final class MainScreenVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreenVM";

  static MainScreenVM keepFieldType;
}
