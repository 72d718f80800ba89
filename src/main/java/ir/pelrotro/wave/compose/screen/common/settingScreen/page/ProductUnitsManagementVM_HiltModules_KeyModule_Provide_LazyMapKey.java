package ir.pelrotro.wave.compose.screen.common.settingScreen.page;

/**
 * Holds ProductUnitsManagementVM's fully qualified class name as text, which serves as the lazy
 * map key for the KeyModule flag entry.
 */
public final class ProductUnitsManagementVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.settingScreen.page.ProductUnitsManagementVM";

  static ProductUnitsManagementVM keepFieldType;
}
