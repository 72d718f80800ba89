/*
 * Stores InvoiceProfitVM's qualified name as a string for KeyModule.provide's lazy class key. It
 * must track that class's actual name and package.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

public final class InvoiceProfitVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static InvoiceProfitVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceProfitVM";
}
