/*
 * Supplies the KeyModule boolean entry as a Factory, and get and provide both delegate to
 * KeyModule.provide, so the value is always true. create returns one shared instance from a nested
 * holder class, which the JVM initializes on first access.
 */
package ir.pelrotro.wave.regex;

import dagger.internal.Factory;

public final class Parser_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static Parser_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return Parser_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final Parser_HiltModules_KeyModule_ProvideFactory INSTANCE = new Parser_HiltModules_KeyModule_ProvideFactory();
  }
}
