/*
 * Exposes AddNewProductVM's KeyModule flag as a Factory<Boolean>, sharing one instance across all
 * create() calls.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen;

import dagger.internal.Factory;

public final class AddNewProductVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true returned by provide(), which simply delegates to
    // KeyModule.provide().
    return provide();
  }

  public static AddNewProductVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddNewProductVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AddNewProductVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddNewProductVM_HiltModules_KeyModule_ProvideFactory();
  }
}
