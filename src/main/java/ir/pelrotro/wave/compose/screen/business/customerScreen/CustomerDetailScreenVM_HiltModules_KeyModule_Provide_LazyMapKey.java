package ir.pelrotro.wave.compose.screen.business.customerScreen;

/**
 * Holds the class name used as the lazy map key in
 * {@link CustomerDetailScreenVM_HiltModules.KeyModule}.
 */
public final class CustomerDetailScreenVM_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Refers to CustomerDetailScreenVM by type so the class stays reachable while only its name
   * string is used as the key.
   */
  static CustomerDetailScreenVM keepFieldType;

  /**
   * Must equal the name in the other CustomerDetailScreenVM key class, so both maps use one key.
   */
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.customerScreen.CustomerDetailScreenVM";
}
