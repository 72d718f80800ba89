/*
 * Exposes KeyModule's true value as a Factory<Boolean>. create() hands out one shared instance,
 * and get() boxes the result of the static provide().
 */
package ir.pelrotro.wave.compose.screen.common.cardsScreen;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AddCardPageVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddCardPageVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddCardPageVM_HiltModules.KeyModule.provide();
  }

  // The holder class delays building the shared instance until create() first reads it, and class
  // initialization builds it only once.
  private static final class InstanceHolder {
    static final AddCardPageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddCardPageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
