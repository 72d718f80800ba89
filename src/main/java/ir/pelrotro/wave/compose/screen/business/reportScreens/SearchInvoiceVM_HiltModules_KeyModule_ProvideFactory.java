/*
 * Dagger factory for the KeyModule flag: get() and the static provide() both forward to
 * KeyModule.provide(), so every call yields true.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchInvoiceVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchInvoiceVM_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance; the holder class creates it only when create() first touches
    // INSTANCE.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchInvoiceVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SearchInvoiceVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchInvoiceVM_HiltModules_KeyModule_ProvideFactory();
  }
}
