/*
 * Serves the KeyModule entry for MigrateToRoomVM through one shared factory. create returns the
 * instance held in a nested class, and get boxes the true that KeyModule.provide returns.
 */
package ir.pelrotro.wave.compose.screen.other;

import dagger.internal.Factory;

public final class MigrateToRoomVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MigrateToRoomVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MigrateToRoomVM_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder on first access to INSTANCE, so the factory is created once
   * and only when needed.
   */
  private static final class InstanceHolder {
    static final MigrateToRoomVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MigrateToRoomVM_HiltModules_KeyModule_ProvideFactory();
  }
}
