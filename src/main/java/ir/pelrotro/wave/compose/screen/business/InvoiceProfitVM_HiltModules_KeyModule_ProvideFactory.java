/*
 * Exposes KeyModule.provide() as a Dagger Factory<String>. get() and the static provide() both
 * return InvoiceProfitVM's key after checkNotNullFromProvides rejects a null.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvoiceProfitVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InvoiceProfitVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(InvoiceProfitVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder idiom creates the single instance on first access, and every create() call shares
   * it.
   */
  private static final class InstanceHolder {
    private static final InvoiceProfitVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new InvoiceProfitVM_HiltModules_KeyModule_ProvideFactory();
  }
}
