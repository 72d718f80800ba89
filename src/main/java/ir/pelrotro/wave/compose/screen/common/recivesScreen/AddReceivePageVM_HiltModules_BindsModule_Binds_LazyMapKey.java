package ir.pelrotro.wave.compose.screen.common.recivesScreen;

/**
 * The string below must match the view model's fully qualified name. Renaming or moving the class
 * without changing it breaks the lookup.
 */
public final class AddReceivePageVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static AddReceivePageVM keepFieldType;

  // Fully qualified name of the view model used as the map key.
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.recivesScreen.AddReceivePageVM";

}
