/*
 * Provides KeyModule's class-name string as a Factory<String>. The static provide() applies a
 * not-null check and get() delegates to it. create() always returns the one instance held by the
 * nested holder class.
 */
package ir.pelrotro.wave.compose.page.events;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventPageVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EventPageVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EventPageVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EventPageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new EventPageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
