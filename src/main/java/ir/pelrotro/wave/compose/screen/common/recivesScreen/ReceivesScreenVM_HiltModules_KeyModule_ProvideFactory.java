package ir.pelrotro.wave.compose.screen.common.recivesScreen;

import dagger.internal.Factory;

/**
 * Serves the constant true from KeyModule as a Dagger Factory, reusing one shared instance.
 */
public final class ReceivesScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result of provide into a Boolean.
    return provide();
  }

  public static ReceivesScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on first use and class initialization runs once, so every call
    // returns the same object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReceivesScreenVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ReceivesScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReceivesScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
