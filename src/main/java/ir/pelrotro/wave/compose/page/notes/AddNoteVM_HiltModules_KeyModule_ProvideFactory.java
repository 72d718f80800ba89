/*
 * Supplies the AddNoteVM key string as a Dagger Factory. Both get() and provide() return
 * KeyModule's string after Dagger's non-null check for @Provides results.
 */
package ir.pelrotro.wave.compose.page.notes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddNoteVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddNoteVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddNoteVM_HiltModules.KeyModule.provide());
  }

  /**
   * Initialised only when create() first reads it, then reused by every later call.
   */
  private static final class InstanceHolder {
    private static final AddNoteVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddNoteVM_HiltModules_KeyModule_ProvideFactory();
  }
}
