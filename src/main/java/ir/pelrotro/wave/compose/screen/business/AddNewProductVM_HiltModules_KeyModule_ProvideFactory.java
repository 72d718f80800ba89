/*
 * Supplies AddNewProductVM's key as a Dagger Factory of String. create hands out one shared
 * instance kept in a nested holder class that loads on first use, and get() checks the key with
 * checkNotNullFromProvides, which throws on null.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddNewProductVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddNewProductVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddNewProductVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AddNewProductVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddNewProductVM_HiltModules_KeyModule_ProvideFactory();
  }
}
