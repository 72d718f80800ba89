/*
 * Produces the Boolean for WarehouseValueVM's marker entry. It calls KeyModule.provide, which
 * returns true, so get always gives Boolean.TRUE from a single shared factory instance.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class WarehouseValueVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WarehouseValueVM_HiltModules_KeyModule_ProvideFactory create() {
    // Nothing varies between calls, so all callers get the one instance that InstanceHolder builds
    // lazily.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WarehouseValueVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final WarehouseValueVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new WarehouseValueVM_HiltModules_KeyModule_ProvideFactory();
  }
}
