/*
 * Supplies KeyModule's constant true for PersonalVM through a single shared factory instance.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.page;

import dagger.internal.Factory;

public final class PersonalVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PersonalVM_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised only when create() first reads INSTANCE, and the JVM runs
    // that initialisation once, so every caller gets the same factory.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PersonalVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PersonalVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PersonalVM_HiltModules_KeyModule_ProvideFactory();
  }
}
