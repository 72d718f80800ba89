/*
 * Supplies the constant true that KeyModule contributes for BankSmsScreenVM. create returns one
 * shared instance from a nested holder class, initialized by the JVM on first access; sharing
 * works because the factory keeps no state.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen;

import dagger.internal.Factory;

public final class BankSmsScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BankSmsScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BankSmsScreenVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BankSmsScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new BankSmsScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
