/*
 * Exposes the KeyModule's fixed true value as a Dagger Factory of Boolean; since it keeps no
 * state, one shared instance serves every caller.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CatReportScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CatReportScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CatReportScreenVM_HiltModules.KeyModule.provide();
  }

  // Holding the instance in a nested class defers its construction until create first runs, with
  // the JVM making that initialization lazy and thread-safe.
  private static final class InstanceHolder {
    static final CatReportScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new CatReportScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
