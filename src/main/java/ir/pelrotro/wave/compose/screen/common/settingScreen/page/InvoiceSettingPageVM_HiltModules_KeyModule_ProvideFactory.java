package ir.pelrotro.wave.compose.screen.common.settingScreen.page;

import dagger.internal.Factory;

/**
 * Supplies the KeyModule flag for InvoiceSettingPageVM through a single shared factory object. get
 * boxes the boolean returned by KeyModule.provide, which is always true.
 */
public final class InvoiceSettingPageVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InvoiceSettingPageVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InvoiceSettingPageVM_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building the one instance until create first reads it, using JVM
   * class initialization.
   */
  private static final class InstanceHolder {
    static final InvoiceSettingPageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new InvoiceSettingPageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
