/*
 * Records PeriodProfitVM's fully qualified name as a string, the text of BindsModule.binds' lazy
 * class key.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

public final class PeriodProfitVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static PeriodProfitVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.business.reportScreens.PeriodProfitVM";
}
