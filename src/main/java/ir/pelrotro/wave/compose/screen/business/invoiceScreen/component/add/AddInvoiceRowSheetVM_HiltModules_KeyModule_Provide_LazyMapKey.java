package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add;

/**
 * Name-string key for the key-set entry; it must equal the fully qualified view model class name.
 */
public final class AddInvoiceRowSheetVM_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model class referenced so the lazy class key survives shrinking
  static AddInvoiceRowSheetVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add.AddInvoiceRowSheetVM";
}
