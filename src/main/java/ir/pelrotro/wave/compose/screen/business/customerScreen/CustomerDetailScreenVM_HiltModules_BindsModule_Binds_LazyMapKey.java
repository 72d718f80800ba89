package ir.pelrotro.wave.compose.screen.business.customerScreen;

/**
 * Holds the class name used as the lazy map key in
 * {@link CustomerDetailScreenVM_HiltModules.BindsModule}.
 */
public final class CustomerDetailScreenVM_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Refers to CustomerDetailScreenVM by type so the class stays reachable while only its name
   * string is used as the key.
   */
  static CustomerDetailScreenVM keepFieldType;

  /**
   * Must match the fully qualified class name exactly, or the lazy key no longer finds the class
   * after a rename or move.
   */
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.customerScreen.CustomerDetailScreenVM";
}
