package ir.pelrotro.wave.compose.screen.business.reportScreens;

// Keeps the view model class name and type for lazy class-key lookup.
public final class A1ReportVM_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the view model's fully qualified class name, or the key lookup misses.
   */
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.reportScreens.A1ReportVM";

  /**
   * Never assigned. It only keeps a reference to the view model type.
   */
  static A1ReportVM keepFieldType;
}
