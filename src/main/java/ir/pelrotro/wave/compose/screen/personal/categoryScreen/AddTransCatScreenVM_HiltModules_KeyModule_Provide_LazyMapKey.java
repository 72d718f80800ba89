package ir.pelrotro.wave.compose.screen.personal.categoryScreen;

/**
 * @see AddTransCatScreenVM_HiltModules.KeyModule#provide()
 */
public final class AddTransCatScreenVM_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the key class so it survives shrinking
  static AddTransCatScreenVM keepFieldType;
  /**
   * Must match the full class name of AddTransCatScreenVM, or the key lookup by name fails.
   */
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.personal.categoryScreen.AddTransCatScreenVM";
}
