/*
 * Supplies KeyModule's constant true for NotePageVM through a single shared factory instance.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen;

import dagger.internal.Factory;

public final class NotePageVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NotePageVM_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class builds INSTANCE when create() first touches it, and JVM class
    // initialisation runs once, so every caller gets the same factory.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NotePageVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final NotePageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotePageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
