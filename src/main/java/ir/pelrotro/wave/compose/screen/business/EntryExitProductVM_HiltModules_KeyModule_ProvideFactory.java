/*
 * Exposes KeyModule.provide() as a Dagger Factory<String>. get() delegates to the static
 * provide(), which returns EntryExitProductVM's key after checkNotNullFromProvides rejects a null.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EntryExitProductVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EntryExitProductVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EntryExitProductVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates one instance lazily, and every create() call returns it.
   */
  private static final class InstanceHolder {
    private static final EntryExitProductVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new EntryExitProductVM_HiltModules_KeyModule_ProvideFactory();
  }
}
