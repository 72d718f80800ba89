package ir.pelrotro.wave.compose.screen.business.productScreen;

/**
 * The string must stay equal to the view model's fully qualified name, or the lookup misses it.
 */
public final class AddNewProductVM_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model class referenced so the lazy class key survives shrinking
  static AddNewProductVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.productScreen.AddNewProductVM";
}
