/*
 * Adapts KeyModule.provide to Dagger's Factory<Boolean>. create() returns one shared instance, and
 * get() boxes the constant result of provide().
 */
package ir.pelrotro.wave.compose.screen.business.EntryExitScreen;

import dagger.internal.Factory;

public final class EditEntryExitProductVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EditEntryExitProductVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EditEntryExitProductVM_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder once, on first access from create(), so every caller receives
   * the same factory.
   */
  private static final class InstanceHolder {
    static final EditEntryExitProductVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditEntryExitProductVM_HiltModules_KeyModule_ProvideFactory();
  }
}
