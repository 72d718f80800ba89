/*
 * Records MigrateToRoomVM's full class name, the class named by BindsModule's lazy class key.
 */
package ir.pelrotro.wave.compose.screen.other;

public final class MigrateToRoomVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.other.MigrateToRoomVM";

  static MigrateToRoomVM keepFieldType;
}
