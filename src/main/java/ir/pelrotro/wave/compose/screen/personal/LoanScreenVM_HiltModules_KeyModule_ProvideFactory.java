/*
 * Supplies the LoanScreenVM key string. get and the static provide both call KeyModule.provide and
 * run the value through Dagger's null check for provider methods. create always returns one shared
 * factory, kept in a holder class that is initialised on first use.
 */
package ir.pelrotro.wave.compose.screen.personal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoanScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LoanScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LoanScreenVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LoanScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoanScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
