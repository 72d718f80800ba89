/*
 * Dagger factory for KeyModule's entry: get boxes the result of provide, which forwards to
 * KeyModule.provide and is always true. It has no state, so there is one shared instance, which
 * the holder class creates only on the first create call.
 */
package ir.pelrotro.wave.PayWebPart.activity;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NativeLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NativeLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NativeLoginViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final NativeLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NativeLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
