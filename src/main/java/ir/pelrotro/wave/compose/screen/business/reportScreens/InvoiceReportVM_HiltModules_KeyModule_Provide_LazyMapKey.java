/*
 * Holds InvoiceReportVM's fully qualified name as the string key for its key-module map entry,
 * plus a static field of that type that nothing reads.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

@SuppressWarnings("deprecation")
public final class InvoiceReportVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceReportVM";

  @SuppressWarnings("unused")
  static InvoiceReportVM keepFieldType;
}
