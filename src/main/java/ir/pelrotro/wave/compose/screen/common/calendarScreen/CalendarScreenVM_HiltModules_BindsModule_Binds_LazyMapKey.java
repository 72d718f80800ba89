/*
 * Holds the fully qualified CalendarScreenVM class name, which serves as the lazy string key for
 * the binds-module map entry.
 */
package ir.pelrotro.wave.compose.screen.common.calendarScreen;

public final class CalendarScreenVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static CalendarScreenVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.calendarScreen.CalendarScreenVM";
}
