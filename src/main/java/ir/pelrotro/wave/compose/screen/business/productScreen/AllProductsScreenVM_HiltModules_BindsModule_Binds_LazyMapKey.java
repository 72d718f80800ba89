package ir.pelrotro.wave.compose.screen.business.productScreen;

/**
 * Lazy key name; it must match the class's fully qualified name exactly.
 */
public final class AllProductsScreenVM_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model class referenced so the lazy class key survives shrinking
  static AllProductsScreenVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM";
}
