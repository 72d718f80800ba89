/*
 * Exposes AllCustomersScreenVM's key as a Dagger Factory of String. A single instance sits in a
 * nested holder class that is loaded the first time create runs, and get() passes the key through
 * checkNotNullFromProvides, throwing if it is null.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AllCustomersScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AllCustomersScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AllCustomersScreenVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AllCustomersScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AllCustomersScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
