/*
 * Wraps KeyModule.provide() in a Dagger Factory of String, kept as one shared instance that is
 * built on first use of the nested holder class. Each get() reads the key again and passes it
 * through checkNotNullFromProvides, which throws if the key is null.
 */
package ir.pelrotro.wave.compose.page.receive;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddReceivePageVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddReceivePageVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddReceivePageVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AddReceivePageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddReceivePageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
