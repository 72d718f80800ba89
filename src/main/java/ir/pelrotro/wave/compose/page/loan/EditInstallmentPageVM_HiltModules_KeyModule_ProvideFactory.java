/*
 * Exposes the EditInstallmentPageVM key string as a Factory<String>. The static provide() fetches
 * it from KeyModule and checks that it is not null, and get() delegates there. create() returns
 * the one instance kept in a nested holder class, built on first access.
 */
package ir.pelrotro.wave.compose.page.loan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditInstallmentPageVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditInstallmentPageVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EditInstallmentPageVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EditInstallmentPageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditInstallmentPageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
