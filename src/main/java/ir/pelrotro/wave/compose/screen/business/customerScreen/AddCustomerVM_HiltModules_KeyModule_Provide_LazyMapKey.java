package ir.pelrotro.wave.compose.screen.business.customerScreen;

/**
 * Holds the class name used as the lazy map key in
 * {@link AddCustomerVM_HiltModules.KeyModule}.
 */
public final class AddCustomerVM_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Refers to AddCustomerVM by type so the class stays reachable while only its name string is
   * used as the key.
   */
  static AddCustomerVM keepFieldType;

  /**
   * Must equal the name in the other AddCustomerVM key class, so both maps use one key.
   */
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM";
}
