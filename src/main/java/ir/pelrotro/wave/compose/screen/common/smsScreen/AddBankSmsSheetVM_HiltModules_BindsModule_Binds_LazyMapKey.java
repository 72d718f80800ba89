package ir.pelrotro.wave.compose.screen.common.smsScreen;

public final class AddBankSmsSheetVM_HiltModules_BindsModule_Binds_LazyMapKey {
  // Field of the keyed type so the type stays referenced
  static AddBankSmsSheetVM keepFieldType;

  /**
   * Must stay equal to the fully qualified name of AddBankSmsSheetVM, or the lazy key will not
   * match the class.
   */
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.smsScreen.AddBankSmsSheetVM";
}
