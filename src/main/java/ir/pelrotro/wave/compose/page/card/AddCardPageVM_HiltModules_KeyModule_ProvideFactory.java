/*
 * Wraps KeyModule's class-name key as a Factory<String>. get() delegates to the static provide(),
 * which checks that the key is not null. create() returns a single instance, built on first use of
 * the holder class.
 */
package ir.pelrotro.wave.compose.page.card;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddCardPageVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddCardPageVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddCardPageVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AddCardPageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddCardPageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
