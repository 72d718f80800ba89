/*
 * Serves the AddLoanPageVM key string as a Factory<String>. get() forwards to the static
 * provide(), which rejects a null from KeyModule.provide(). create() returns a single shared
 * instance from a nested holder class.
 */
package ir.pelrotro.wave.compose.page.loan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddLoanPageVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddLoanPageVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddLoanPageVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AddLoanPageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddLoanPageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
