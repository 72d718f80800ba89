/*
 * Hands out the BankSmsScreenVM key string from BankSmsScreenVM_HiltModules.KeyModule through a
 * Factory, and every caller shares a single instance.
 */
package ir.pelrotro.wave.compose.screen.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BankSmsScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BankSmsScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If provide ever returns null, this throws instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(BankSmsScreenVM_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM creates INSTANCE once, on the first create call, and needs no explicit locking to do
   * it.
   */
  private static final class InstanceHolder {
    private static final BankSmsScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new BankSmsScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
