package ir.pelrotro.wave.compose.screen.business.EntryExitScreen;

import dagger.internal.Factory;

/**
 * Wraps KeyModule.provide as Dagger's Factory<Boolean>. create() hands out one shared instance,
 * and get() boxes the constant provide() result.
 */
public final class EntryExitProductVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EntryExitProductVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EntryExitProductVM_HiltModules.KeyModule.provide();
  }

  /**
   * This holder is initialized once, when create() first reads it, so every caller gets the same
   * factory.
   */
  private static final class InstanceHolder {
    static final EntryExitProductVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new EntryExitProductVM_HiltModules_KeyModule_ProvideFactory();
  }
}
