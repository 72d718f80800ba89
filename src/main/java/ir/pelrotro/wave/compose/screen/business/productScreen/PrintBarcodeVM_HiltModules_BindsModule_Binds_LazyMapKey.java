package ir.pelrotro.wave.compose.screen.business.productScreen;

/**
 * Key string; it must equal the fully qualified PrintBarcodeVM name.
 */
public final class PrintBarcodeVM_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model class referenced so the lazy class key survives shrinking
  static PrintBarcodeVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.productScreen.PrintBarcodeVM";
}
