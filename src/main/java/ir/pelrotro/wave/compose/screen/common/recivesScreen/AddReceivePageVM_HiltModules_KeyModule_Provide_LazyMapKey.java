package ir.pelrotro.wave.compose.screen.common.recivesScreen;

/**
 * The key name must stay in step with the class's real name and package.
 */
public final class AddReceivePageVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static AddReceivePageVM keepFieldType;

  // Fully qualified name of the view model used as the map key.
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.recivesScreen.AddReceivePageVM";

}
