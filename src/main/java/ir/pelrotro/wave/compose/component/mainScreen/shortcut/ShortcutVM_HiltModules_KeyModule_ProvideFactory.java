/*
 * Exposes the ShortcutVM key string as a Factory. create() hands back one shared instance, and
 * provide() null-checks the string from ShortcutVM_HiltModules.KeyModule.
 */
package ir.pelrotro.wave.compose.component.mainScreen.shortcut;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortcutVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShortcutVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ShortcutVM_HiltModules.KeyModule.provide());
  }

  /**
   * JVM class initialization creates INSTANCE once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final ShortcutVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShortcutVM_HiltModules_KeyModule_ProvideFactory();
  }
}
