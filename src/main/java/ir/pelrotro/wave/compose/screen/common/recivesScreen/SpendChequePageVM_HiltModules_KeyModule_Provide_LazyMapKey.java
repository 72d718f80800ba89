package ir.pelrotro.wave.compose.screen.common.recivesScreen;

/**
 * Update this name together with any rename or move of the view model.
 */
public final class SpendChequePageVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static SpendChequePageVM keepFieldType;

  // Fully qualified name of the view model used as the map key.
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.recivesScreen.SpendChequePageVM";

}
