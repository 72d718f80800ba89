/*
 * Exposes BedBesReportVM's key as a Dagger Factory of String. One shared instance is kept in a
 * nested holder class loaded on first use, and get() returns the key after passing it through
 * checkNotNullFromProvides, which throws on null.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BedBesReportVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BedBesReportVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BedBesReportVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BedBesReportVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new BedBesReportVM_HiltModules_KeyModule_ProvideFactory();
  }
}
