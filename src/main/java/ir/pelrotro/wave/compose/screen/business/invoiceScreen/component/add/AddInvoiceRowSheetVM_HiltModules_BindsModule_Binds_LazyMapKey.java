package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add;

/**
 * The class name is stored as a string so the map key can be matched without loading the class
 * early.
 */
public final class AddInvoiceRowSheetVM_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model class referenced so the lazy class key survives shrinking
  static AddInvoiceRowSheetVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add.AddInvoiceRowSheetVM";
}
