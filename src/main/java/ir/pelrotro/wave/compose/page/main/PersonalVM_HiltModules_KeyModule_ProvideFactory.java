/*
 * Supplies the PersonalVM key string as a Dagger Factory. get() delegates to the static provide(),
 * which returns KeyModule's string after Dagger's non-null check.
 */
package ir.pelrotro.wave.compose.page.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PersonalVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PersonalVM_HiltModules.KeyModule.provide());
  }

  /**
   * The class is initialised once, on first access, so create() always hands back this single
   * instance.
   */
  private static final class InstanceHolder {
    private static final PersonalVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PersonalVM_HiltModules_KeyModule_ProvideFactory();
  }
}
