/*
 * Holds the class-name string Dagger uses as the lazy key for the AllInvoicesScreenVM binds entry.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen;

public final class AllInvoicesScreenVM_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Fully-qualified class name for key "ir.pelrotro.wave.compose.screen.business.invoiceScreen.AllInvoicesScreenVM".
   */
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.invoiceScreen.AllInvoicesScreenVM";

  /**
   * Never assigned here, so it stays null; only its declared type counts.
   */
  static AllInvoicesScreenVM keepFieldType;
}
