/*
 * Exposes KeyModule's true value as a Factory<Boolean>. create() returns one shared instance, and
 * get() boxes the static provide() result.
 */
package ir.pelrotro.wave.compose.screen.common.eventsScreen;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EventScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EventScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EventScreenVM_HiltModules.KeyModule.provide();
  }

  // The holder delays creating the shared factory until create() first reads it.
  private static final class InstanceHolder {
    static final EventScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new EventScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
