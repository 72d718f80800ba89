/*
 * Provides the MoeenReportVM key string as a Dagger Factory. Both get and create delegate to
 * static helpers, and one shared instance sits in a holder class.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoeenReportVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MoeenReportVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method returns null, so null never reaches the key
    // set.
    return Preconditions.checkNotNullFromProvides(MoeenReportVM_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this nested class on the first call to create, so INSTANCE is built lazily
   * and only once.
   */
  private static final class InstanceHolder {
    private static final MoeenReportVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MoeenReportVM_HiltModules_KeyModule_ProvideFactory();
  }
}
