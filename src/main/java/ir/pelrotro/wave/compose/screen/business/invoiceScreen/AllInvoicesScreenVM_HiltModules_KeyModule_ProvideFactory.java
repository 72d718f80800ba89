/*
 * Supplies the AllInvoicesScreenVM KeyModule's constant true as a Dagger factory through one
 * shared instance.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AllInvoicesScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result into Boolean as the Factory interface requires.
    return provide();
  }

  public static AllInvoicesScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    // Holder class initialization creates the instance once, on the first create call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AllInvoicesScreenVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AllInvoicesScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AllInvoicesScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
