/*
 * Supplies KeyModule's key string as a Dagger Factory. get forwards to provide, and all callers of
 * create share one instance because it holds no state.
 */
package ir.pelrotro.wave.compose.page.personalTransaction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddTransCatScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddTransCatScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(AddTransCatScreenVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Initialized lazily when the holder class is first used; JVM class initialization makes this
     * thread-safe.
     */
    private static final AddTransCatScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddTransCatScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
