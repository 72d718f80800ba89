/*
 * Supplies the CalendarScreenVM key string through a Factory, and create returns a single shared
 * instance.
 */
package ir.pelrotro.wave.compose.screen.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CalendarScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CalendarScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws rather than returning a null key if provide yields null.
    return Preconditions.checkNotNullFromProvides(CalendarScreenVM_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built once, when create first touches this holder class. JVM class initialization
   * makes that step thread-safe.
   */
  private static final class InstanceHolder {
    private static final CalendarScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new CalendarScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
