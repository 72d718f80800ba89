/*
 * Supplies the InstallmentScreenVM key string. get and the static provide both delegate to
 * KeyModule.provide and pass the result through Dagger's null check for provider methods. create
 * always hands back a single shared factory, held in a holder class that is created on first use.
 */
package ir.pelrotro.wave.compose.screen.personal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InstallmentScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InstallmentScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(InstallmentScreenVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final InstallmentScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new InstallmentScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
