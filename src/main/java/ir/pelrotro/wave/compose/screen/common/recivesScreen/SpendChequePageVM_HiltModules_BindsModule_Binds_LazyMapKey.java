package ir.pelrotro.wave.compose.screen.common.recivesScreen;

/**
 * Must match SpendChequePageVM's fully qualified name, or the keyed lookup misses.
 */
public final class SpendChequePageVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static SpendChequePageVM keepFieldType;

  // Fully qualified name of the view model used as the map key.
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.recivesScreen.SpendChequePageVM";

}
