/*
 * Supplies ShortcutVM KeyModule's constant true as a Factory of Boolean. Because nothing varies,
 * create always returns one shared instance from the inner holder class.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut;

import dagger.internal.Factory;

public final class ShortcutVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShortcutVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShortcutVM_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization of this holder runs on the first create call, building the single
   * instance once, without explicit locking.
   */
  private static final class InstanceHolder {
    static final ShortcutVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShortcutVM_HiltModules_KeyModule_ProvideFactory();
  }
}
