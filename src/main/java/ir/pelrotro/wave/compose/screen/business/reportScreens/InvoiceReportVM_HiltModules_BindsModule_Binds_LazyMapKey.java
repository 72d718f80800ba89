/*
 * Holds InvoiceReportVM's fully qualified name as a string map key, along with a never-read static
 * field whose type is that class.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

@SuppressWarnings("deprecation")
public final class InvoiceReportVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceReportVM";

  @SuppressWarnings("unused")
  static InvoiceReportVM keepFieldType;
}
