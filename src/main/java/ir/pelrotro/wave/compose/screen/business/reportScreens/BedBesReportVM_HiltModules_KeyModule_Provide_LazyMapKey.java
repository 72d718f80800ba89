/*
 * Stores BedBesReportVM's qualified name as a string matching KeyModule.provide's lazy class key.
 * It must change if that class is renamed or moved.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

public final class BedBesReportVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static BedBesReportVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.reportScreens.BedBesReportVM";
}
