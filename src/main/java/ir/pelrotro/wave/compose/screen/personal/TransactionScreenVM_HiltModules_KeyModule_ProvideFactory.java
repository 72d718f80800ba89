/*
 * Hands KeyModule's key string to Dagger through one shared factory instance, which the holder
 * class creates the first time create is called. provide wraps the module call in a null check, so
 * a null key fails at that point.
 */
package ir.pelrotro.wave.compose.screen.personal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransactionScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransactionScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TransactionScreenVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TransactionScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransactionScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
