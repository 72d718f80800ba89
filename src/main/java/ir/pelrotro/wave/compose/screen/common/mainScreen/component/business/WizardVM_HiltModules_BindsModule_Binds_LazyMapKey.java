/*
 * Stores WizardVM's fully qualified class name as a string, letting the binds module's lazy class
 * key refer to the class without loading it.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.business;

public final class WizardVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ir.pelrotro.wave.compose.screen.common.mainScreen.component.business.WizardVM";

  static WizardVM keepFieldType;
}
