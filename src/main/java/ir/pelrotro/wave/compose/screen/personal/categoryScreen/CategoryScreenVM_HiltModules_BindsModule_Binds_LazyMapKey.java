package ir.pelrotro.wave.compose.screen.personal.categoryScreen;

/**
 * @see CategoryScreenVM_HiltModules.BindsModule#binds(CategoryScreenVM)
 */
public final class CategoryScreenVM_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the key class so it survives shrinking
  static CategoryScreenVM keepFieldType;
  /**
   * This string must equal the full class name, since the lazy class key is matched by name and
   * not by a loaded class.
   */
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.personal.categoryScreen.CategoryScreenVM";
}
