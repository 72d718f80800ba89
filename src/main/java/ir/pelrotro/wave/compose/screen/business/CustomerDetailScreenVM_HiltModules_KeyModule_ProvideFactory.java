/*
 * Wraps KeyModule.provide() as a Dagger Factory<String>. get() delegates to the static provide(),
 * which returns CustomerDetailScreenVM's key after checkNotNullFromProvides rejects a null.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomerDetailScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CustomerDetailScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CustomerDetailScreenVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder idiom creates the single instance on first access, and every create() call returns
   * that same object.
   */
  private static final class InstanceHolder {
    private static final CustomerDetailScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomerDetailScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
