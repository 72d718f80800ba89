/*
 * Supplies KeyModule's key string as a Dagger Factory. get forwards to provide, and create shares
 * one instance among all callers since the factory holds no state.
 */
package ir.pelrotro.wave.compose.page.personalTransaction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransferMoneyPageVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransferMoneyPageVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module method yields null.
    return Preconditions.checkNotNullFromProvides(TransferMoneyPageVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Initialized lazily on first use of the holder class and made thread-safe by JVM class
     * initialization.
     */
    private static final TransferMoneyPageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransferMoneyPageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
