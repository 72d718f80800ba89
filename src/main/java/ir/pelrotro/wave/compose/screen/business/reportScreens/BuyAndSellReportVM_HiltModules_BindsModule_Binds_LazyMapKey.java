/*
 * Records BuyAndSellReportVM's qualified class name as a string, the text form of the lazy class
 * key used by BindsModule.binds.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

public final class BuyAndSellReportVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static BuyAndSellReportVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.reportScreens.BuyAndSellReportVM";
}
