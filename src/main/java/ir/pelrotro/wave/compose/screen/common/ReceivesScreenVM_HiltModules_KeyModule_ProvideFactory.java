/*
 * Provides the ReceivesScreenVM key string through a Factory, and every caller shares the single
 * instance returned by create.
 */
package ir.pelrotro.wave.compose.screen.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReceivesScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReceivesScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of handing back a null key if provide returns null.
    return Preconditions.checkNotNullFromProvides(ReceivesScreenVM_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM creates INSTANCE once, the first time create reads it, and needs no explicit locking.
   */
  private static final class InstanceHolder {
    private static final ReceivesScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReceivesScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
