/*
 * Holds the SearchInvoiceVM class name as the string key of KeyModule's map entry, the same key
 * BindsModule uses.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

public final class SearchInvoiceVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.reportScreens.SearchInvoiceVM";

  static SearchInvoiceVM keepFieldType;
}
