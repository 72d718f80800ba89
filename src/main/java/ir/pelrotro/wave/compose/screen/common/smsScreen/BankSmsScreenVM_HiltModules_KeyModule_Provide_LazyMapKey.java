package ir.pelrotro.wave.compose.screen.common.smsScreen;

public final class BankSmsScreenVM_HiltModules_KeyModule_Provide_LazyMapKey {
  // Field of the keyed type so the type stays referenced
  static BankSmsScreenVM keepFieldType;

  /**
   * Must stay equal to the fully qualified name of BankSmsScreenVM, matching the key used by the
   * binds module.
   */
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM";
}
