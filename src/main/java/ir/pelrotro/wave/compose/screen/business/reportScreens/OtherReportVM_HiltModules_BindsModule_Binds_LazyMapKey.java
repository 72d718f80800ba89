/*
 * Stores OtherReportVM's fully qualified name as the string key of its bound view model map entry,
 * with an unread static field typed to that class.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

@SuppressWarnings("deprecation")
public final class OtherReportVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.reportScreens.OtherReportVM";

  @SuppressWarnings("unused")
  static OtherReportVM keepFieldType;
}
