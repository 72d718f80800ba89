/*
 * Wraps KeyModule.provide() as a Dagger Factory<String>. get() and the static provide() both
 * return EditEntryExitProductVM's key after checkNotNullFromProvides rejects a null.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditEntryExitProductVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditEntryExitProductVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EditEntryExitProductVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder idiom creates the single instance when it is first accessed, and every create()
   * call shares it.
   */
  private static final class InstanceHolder {
    private static final EditEntryExitProductVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditEntryExitProductVM_HiltModules_KeyModule_ProvideFactory();
  }
}
