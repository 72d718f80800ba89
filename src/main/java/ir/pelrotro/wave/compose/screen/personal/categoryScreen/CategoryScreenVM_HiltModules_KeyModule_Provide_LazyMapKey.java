package ir.pelrotro.wave.compose.screen.personal.categoryScreen;

/**
 * @see CategoryScreenVM_HiltModules.KeyModule#provide()
 */
public final class CategoryScreenVM_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the key class so it survives shrinking
  static CategoryScreenVM keepFieldType;
  /**
   * Must match the full class name of CategoryScreenVM for the key lookup.
   */
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.personal.categoryScreen.CategoryScreenVM";
}
