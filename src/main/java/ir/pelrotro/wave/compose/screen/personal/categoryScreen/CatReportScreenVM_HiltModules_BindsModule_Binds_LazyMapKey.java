package ir.pelrotro.wave.compose.screen.personal.categoryScreen;

/**
 * @see CatReportScreenVM_HiltModules.BindsModule#binds(CatReportScreenVM)
 */
public final class CatReportScreenVM_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the key class so it survives shrinking
  static CatReportScreenVM keepFieldType;
  /**
   * This string must equal the full class name, since the lazy class key is matched by name and
   * not by a loaded class.
   */
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.personal.categoryScreen.CatReportScreenVM";
}
