package ir.pelrotro.wave.compose.screen.business.customerScreen;

/**
 * Holds the class name used as the lazy map key in
 * {@link SmsPatternDialogVM_HiltModules.BindsModule}.
 */
public final class SmsPatternDialogVM_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Refers to SmsPatternDialogVM by type so the class stays reachable while only its name string
   * is used as the key.
   */
  static SmsPatternDialogVM keepFieldType;

  /**
   * Must match the fully qualified class name exactly, or the lazy key no longer finds the class.
   */
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.customerScreen.SmsPatternDialogVM";
}
