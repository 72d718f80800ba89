/*
 * Lazy key name for the KeyModule entry, the same as the BindsModule key so both maps name the
 * same class.
 */
package ir.pelrotro.wave.compose.screen.common.eventsScreen;

public final class EventScreenVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.eventsScreen.EventScreenVM";

  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  static EventScreenVM keepFieldType;
}
