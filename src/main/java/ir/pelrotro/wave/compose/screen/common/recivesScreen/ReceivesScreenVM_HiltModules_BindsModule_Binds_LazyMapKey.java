package ir.pelrotro.wave.compose.screen.common.recivesScreen;

/**
 * The key string must equal ReceivesScreenVM's fully qualified name, or lookup fails.
 */
public final class ReceivesScreenVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static ReceivesScreenVM keepFieldType;

  // Fully qualified name of the view model used as the map key.
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM";

}
