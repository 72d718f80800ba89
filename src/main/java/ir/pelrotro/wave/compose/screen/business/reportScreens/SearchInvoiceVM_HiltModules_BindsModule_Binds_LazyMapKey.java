/*
 * Holds the fully qualified SearchInvoiceVM class name, used as the string key of BindsModule's
 * map entry.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

public final class SearchInvoiceVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.reportScreens.SearchInvoiceVM";

  static SearchInvoiceVM keepFieldType;
}
