/*
 * Provides KeyModule's key string as a Dagger Factory. get delegates to provide, and create
 * returns one shared, stateless instance.
 */
package ir.pelrotro.wave.compose.page.personalLoan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PInstallmentsPageVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PInstallmentsPageVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(PInstallmentsPageVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created on first use of the holder class; class initialization makes this lazy and
     * thread-safe.
     */
    private static final PInstallmentsPageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PInstallmentsPageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
