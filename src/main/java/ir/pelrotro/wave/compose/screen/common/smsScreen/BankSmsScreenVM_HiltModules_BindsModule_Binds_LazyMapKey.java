package ir.pelrotro.wave.compose.screen.common.smsScreen;

public final class BankSmsScreenVM_HiltModules_BindsModule_Binds_LazyMapKey {
  // Field of the keyed type so the type stays referenced
  static BankSmsScreenVM keepFieldType;

  /**
   * Must stay equal to the fully qualified name of BankSmsScreenVM, or the lazy key will not match
   * the class.
   */
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM";
}
