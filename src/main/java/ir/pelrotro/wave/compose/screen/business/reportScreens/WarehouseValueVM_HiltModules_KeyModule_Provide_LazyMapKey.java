/*
 * Holds WarehouseValueVM's fully qualified name as the string key for its key-module entry, plus a
 * static field of that type that nothing ever reads.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

@SuppressWarnings("deprecation")
public final class WarehouseValueVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.reportScreens.WarehouseValueVM";

  @SuppressWarnings("unused")
  static WarehouseValueVM keepFieldType;
}
