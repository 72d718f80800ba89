/*
 * Holds the fully qualified CalendarScreenVM class name, which serves as the lazy string key for
 * the key-module map entry.
 */
package ir.pelrotro.wave.compose.screen.common.calendarScreen;

public final class CalendarScreenVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static CalendarScreenVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.calendarScreen.CalendarScreenVM";
}
