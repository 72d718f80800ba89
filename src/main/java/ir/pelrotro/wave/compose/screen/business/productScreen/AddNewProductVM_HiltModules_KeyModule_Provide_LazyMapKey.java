package ir.pelrotro.wave.compose.screen.business.productScreen;

/**
 * Key name for the key-set entry of AddNewProductVM.
 */
public final class AddNewProductVM_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model class referenced so the lazy class key survives shrinking
  static AddNewProductVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.productScreen.AddNewProductVM";
}
