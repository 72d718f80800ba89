/*
 * Keeps BuyAndSellReportVM's qualified name as a string for KeyModule.provide's lazy class key.
 * The text has to follow any rename or move of that class.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

public final class BuyAndSellReportVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static BuyAndSellReportVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.reportScreens.BuyAndSellReportVM";
}
