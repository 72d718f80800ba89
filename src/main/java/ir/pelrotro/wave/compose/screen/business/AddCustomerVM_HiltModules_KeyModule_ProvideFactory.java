/*
 * Offers AddCustomerVM's key as a Dagger Factory of String. One shared instance lives in a nested
 * holder class created on first use, and get() returns the key after checkNotNullFromProvides
 * rejects a null.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddCustomerVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddCustomerVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddCustomerVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AddCustomerVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddCustomerVM_HiltModules_KeyModule_ProvideFactory();
  }
}
