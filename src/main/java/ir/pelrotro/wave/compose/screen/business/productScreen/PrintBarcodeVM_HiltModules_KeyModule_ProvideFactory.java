/*
 * Serves PrintBarcodeVM's KeyModule flag as a Factory<Boolean> with one lazily created shared
 * instance.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen;

import dagger.internal.Factory;

public final class PrintBarcodeVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PrintBarcodeVM_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same object on every call; the factory has no fields, so one instance serves
    // every caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PrintBarcodeVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PrintBarcodeVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrintBarcodeVM_HiltModules_KeyModule_ProvideFactory();
  }
}
