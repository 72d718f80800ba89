/*
 * Wraps the OtherReportVM key string in a Dagger Factory. Both get and create delegate to statics,
 * and a lazily built shared instance is kept in a holder class.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtherReportVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OtherReportVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with NullPointerException if the module ever returns null instead of a key.
    return Preconditions.checkNotNullFromProvides(OtherReportVM_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialization happens on the first access from create, which gives one instance without
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final OtherReportVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new OtherReportVM_HiltModules_KeyModule_ProvideFactory();
  }
}
