/*
 * Exposes KeyModule's key string as a Dagger Factory. get delegates to provide, and create returns
 * one shared instance because the factory is stateless.
 */
package ir.pelrotro.wave.compose.page.personalTransaction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddTransactionScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddTransactionScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method causes checkNotNullFromProvides to throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(AddTransactionScreenVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created on first access to the holder class; JVM class initialization makes this lazy and
     * thread-safe without locking.
     */
    private static final AddTransactionScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddTransactionScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
