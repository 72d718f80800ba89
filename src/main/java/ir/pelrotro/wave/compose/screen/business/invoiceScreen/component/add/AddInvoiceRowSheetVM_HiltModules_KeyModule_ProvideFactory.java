/*
 * Supplies the KeyModule's true value to Dagger as a boxed Boolean through one shared instance.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add;

import dagger.internal.Factory;

public final class AddInvoiceRowSheetVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddInvoiceRowSheetVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddInvoiceRowSheetVM_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the single instance is created when create() first touches this class, and class
   * loading makes that initialization happen once.
   */
  private static final class InstanceHolder {
    static final AddInvoiceRowSheetVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddInvoiceRowSheetVM_HiltModules_KeyModule_ProvideFactory();
  }
}
