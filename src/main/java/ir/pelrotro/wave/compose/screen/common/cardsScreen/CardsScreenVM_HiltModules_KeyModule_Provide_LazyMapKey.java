/*
 * Lazy key name for the KeyModule entry, identical to the BindsModule key so both maps line up.
 */
package ir.pelrotro.wave.compose.screen.common.cardsScreen;

public final class CardsScreenVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.cardsScreen.CardsScreenVM";

  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  static CardsScreenVM keepFieldType;
}
