/*
 * Provides AllProductsScreenVM's key as a Dagger Factory of String. create returns one shared
 * instance from a nested holder class loaded on first use, and get() returns the key only after
 * checkNotNullFromProvides confirms it is not null.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AllProductsScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AllProductsScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AllProductsScreenVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AllProductsScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AllProductsScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
