package ir.pelrotro.wave.compose.screen.common.smsScreen;

public final class AddBankSmsSheetVM_HiltModules_KeyModule_Provide_LazyMapKey {
  // Field of the keyed type so the type stays referenced
  static AddBankSmsSheetVM keepFieldType;

  /**
   * Must stay equal to the fully qualified name of AddBankSmsSheetVM, matching the key used by the
   * binds module.
   */
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.smsScreen.AddBankSmsSheetVM";
}
