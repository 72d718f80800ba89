/*
 * Holds the view model's full class name, used as the lazy key of the BindsModule map entry for
 * InstallmentScreenVM.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen;

public final class InstallmentScreenVM_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static InstallmentScreenVM keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.personal.loanScreen.InstallmentScreenVM";
}
