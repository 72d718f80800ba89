package ir.pelrotro.wave.compose.screen.personal.categoryScreen;

/**
 * @see CatReportScreenVM_HiltModules.KeyModule#provide()
 */
public final class CatReportScreenVM_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the key class so it survives shrinking
  static CatReportScreenVM keepFieldType;
  /**
   * Must match the full class name of CatReportScreenVM, or the key lookup by name fails.
   */
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.personal.categoryScreen.CatReportScreenVM";
}
