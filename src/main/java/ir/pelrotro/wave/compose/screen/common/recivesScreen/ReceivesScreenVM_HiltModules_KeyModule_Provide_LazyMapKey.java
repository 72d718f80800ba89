package ir.pelrotro.wave.compose.screen.common.recivesScreen;

/**
 * Keep this name in sync if the view model is renamed or moved.
 */
public final class ReceivesScreenVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static ReceivesScreenVM keepFieldType;

  // Fully qualified name of the view model used as the map key.
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM";

}
