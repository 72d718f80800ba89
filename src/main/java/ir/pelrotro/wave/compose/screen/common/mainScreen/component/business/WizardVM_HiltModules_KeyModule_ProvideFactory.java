/*
 * Supplies WizardVM KeyModule's constant true as a Factory of Boolean. The factory is stateless,
 * so create always returns the single instance held by the inner holder class.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.business;

import dagger.internal.Factory;

public final class WizardVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WizardVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WizardVM_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized by the JVM on the first create call, creating the single instance
   * lazily and exactly once.
   */
  private static final class InstanceHolder {
    static final WizardVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new WizardVM_HiltModules_KeyModule_ProvideFactory();
  }
}
