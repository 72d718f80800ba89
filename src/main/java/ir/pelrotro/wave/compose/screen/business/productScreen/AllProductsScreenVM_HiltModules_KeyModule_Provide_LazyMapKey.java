package ir.pelrotro.wave.compose.screen.business.productScreen;

/**
 * Key name for the AllProductsScreenVM key-set entry.
 */
public final class AllProductsScreenVM_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model class referenced so the lazy class key survives shrinking
  static AllProductsScreenVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM";
}
