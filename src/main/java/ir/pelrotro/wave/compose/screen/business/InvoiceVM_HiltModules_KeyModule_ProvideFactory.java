/*
 * Wraps KeyModule.provide() as a Dagger Factory<String>. get() delegates to the static provide(),
 * which returns InvoiceVM's key after checkNotNullFromProvides rejects a null.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvoiceVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InvoiceVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(InvoiceVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates one instance lazily, and every create() call returns it.
   */
  private static final class InstanceHolder {
    private static final InvoiceVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new InvoiceVM_HiltModules_KeyModule_ProvideFactory();
  }
}
