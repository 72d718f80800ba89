/*
 * Supplies the key module's boolean marker to Dagger. Both get() and provide() delegate to
 * KeyModule.provide(), so they always return true.
 */
package ir.pelrotro.wave.compose.screen.common.calendarScreen;

import dagger.internal.Factory;

public final class CalendarScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CalendarScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    // The single instance lives in a holder class, so it is created on the first create() call and
    // shared afterwards.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CalendarScreenVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CalendarScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new CalendarScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
