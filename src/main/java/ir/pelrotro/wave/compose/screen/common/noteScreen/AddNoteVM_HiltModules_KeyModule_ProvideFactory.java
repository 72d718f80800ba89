/*
 * Supplies KeyModule's constant true for AddNoteVM through a single shared factory instance.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen;

import dagger.internal.Factory;

public final class AddNoteVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddNoteVM_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class builds INSTANCE when create() first touches it, and JVM class
    // initialisation runs once, so every caller gets the same factory.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddNoteVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AddNoteVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddNoteVM_HiltModules_KeyModule_ProvideFactory();
  }
}
