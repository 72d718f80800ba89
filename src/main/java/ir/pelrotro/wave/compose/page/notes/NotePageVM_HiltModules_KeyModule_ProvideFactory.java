/*
 * Supplies the NotePageVM key string as a Dagger Factory. get() delegates to the static provide(),
 * which checks KeyModule's result for null before returning it.
 */
package ir.pelrotro.wave.compose.page.notes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotePageVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NotePageVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NotePageVM_HiltModules.KeyModule.provide());
  }

  /**
   * One instance is made on first access to this holder, and create() returns it every time.
   */
  private static final class InstanceHolder {
    private static final NotePageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotePageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
