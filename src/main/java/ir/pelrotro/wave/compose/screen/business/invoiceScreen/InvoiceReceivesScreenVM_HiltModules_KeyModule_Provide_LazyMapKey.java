/*
 * Holds the class-name string Dagger uses as the lazy key for the InvoiceReceivesScreenVM
 * key-module entry.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen;

public final class InvoiceReceivesScreenVM_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Fully-qualified class name for key "ir.pelrotro.wave.compose.screen.business.invoiceScreen.InvoiceReceivesScreenVM".
   */
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.invoiceScreen.InvoiceReceivesScreenVM";

  /**
   * Never assigned here, so it stays null; only its declared type counts.
   */
  static InvoiceReceivesScreenVM keepFieldType;
}
