/*
 * Supplies the KeyModule flag to Dagger. create hands out one instance held in a lazily loaded
 * holder class, and get boxes the true value from KeyModule.provide.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import dagger.internal.Factory;

public final class A2ReportVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static A2ReportVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return A2ReportVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final A2ReportVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new A2ReportVM_HiltModules_KeyModule_ProvideFactory();
  }
}
