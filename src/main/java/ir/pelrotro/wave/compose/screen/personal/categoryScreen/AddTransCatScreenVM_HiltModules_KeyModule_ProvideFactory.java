/*
 * Wraps KeyModule.provide as a stateless Dagger Factory of Boolean whose get boxes the primitive
 * true.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddTransCatScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddTransCatScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddTransCatScreenVM_HiltModules.KeyModule.provide();
  }

  // The holder class delays building the singleton until create first touches it, relying on the
  // JVM's lazy, thread-safe class initialization.
  private static final class InstanceHolder {
    static final AddTransCatScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddTransCatScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
