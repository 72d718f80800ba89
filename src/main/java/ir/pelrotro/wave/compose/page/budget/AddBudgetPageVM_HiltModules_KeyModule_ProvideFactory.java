/*
 * Exposes KeyModule's string key as a Factory<String>. get() and the static provide() both return
 * the same string after a not-null check. create() hands out one shared instance, held in a nested
 * class that is initialized on first access.
 */
package ir.pelrotro.wave.compose.page.budget;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddBudgetPageVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddBudgetPageVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddBudgetPageVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AddBudgetPageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddBudgetPageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
