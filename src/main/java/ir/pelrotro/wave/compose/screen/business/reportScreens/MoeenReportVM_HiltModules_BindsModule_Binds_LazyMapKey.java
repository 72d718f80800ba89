/*
 * Holds MoeenReportVM's qualified name as a string matching BindsModule.binds' lazy class key.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

public final class MoeenReportVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static MoeenReportVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.reportScreens.MoeenReportVM";
}
