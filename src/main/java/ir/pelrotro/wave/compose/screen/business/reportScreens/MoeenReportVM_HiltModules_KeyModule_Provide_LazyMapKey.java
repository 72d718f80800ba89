/*
 * Stores MoeenReportVM's qualified name as a string for KeyModule.provide's lazy class key, and
 * must follow renames.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

public final class MoeenReportVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static MoeenReportVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.reportScreens.MoeenReportVM";
}
