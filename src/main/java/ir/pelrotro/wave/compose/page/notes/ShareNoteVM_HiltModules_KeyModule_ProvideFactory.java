/*
 * Supplies the ShareNoteVM key string as a Dagger Factory. get() and the static provide() both
 * return KeyModule's string after Dagger's non-null check for @Provides methods.
 */
package ir.pelrotro.wave.compose.page.notes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShareNoteVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShareNoteVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ShareNoteVM_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialisation runs once, so every create() call returns this same factory.
   */
  private static final class InstanceHolder {
    private static final ShareNoteVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShareNoteVM_HiltModules_KeyModule_ProvideFactory();
  }
}
