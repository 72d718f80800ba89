/*
 * Holds the name used as the lazy key for the BindsModule entry, which must equal AddCardPageVM's
 * fully qualified name.
 */
package ir.pelrotro.wave.compose.screen.common.cardsScreen;

public final class AddCardPageVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.cardsScreen.AddCardPageVM";

  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  static AddCardPageVM keepFieldType;
}
