package ir.pelrotro.wave.compose.screen.business.productScreen;

/**
 * Key name for the PrintBarcodeVM key-set entry.
 */
public final class PrintBarcodeVM_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model class referenced so the lazy class key survives shrinking
  static PrintBarcodeVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.productScreen.PrintBarcodeVM";
}
