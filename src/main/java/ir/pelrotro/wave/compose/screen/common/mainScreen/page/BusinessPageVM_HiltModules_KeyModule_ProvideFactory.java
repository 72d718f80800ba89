/*
 * Supplies the constant true that KeyModule contributes for BusinessPageVM, through one shared
 * factory instance.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.page;

import dagger.internal.Factory;

public final class BusinessPageVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BusinessPageVM_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder class delays building the single instance until create() first runs, and
    // JVM class initialisation builds it only once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BusinessPageVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BusinessPageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new BusinessPageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
