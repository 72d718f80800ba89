package ir.pelrotro.wave.compose.screen.common.settingScreen.page;

/**
 * Holds InvoiceSettingPageVM's fully qualified class name as text, which serves as the lazy map
 * key for the KeyModule flag entry.
 */
public final class InvoiceSettingPageVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.settingScreen.page.InvoiceSettingPageVM";

  static InvoiceSettingPageVM keepFieldType;
}
