/*
 * Exposes KeyModule's key string as a Dagger Factory. get delegates to provide, and every caller
 * of create shares one stateless instance.
 */
package ir.pelrotro.wave.compose.page.personalLoan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddPInstallmentPageVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddPInstallmentPageVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method ever returns
    // null.
    return Preconditions.checkNotNullFromProvides(AddPInstallmentPageVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built the first time the holder class is touched; JVM class initialization makes this lazy
     * and thread-safe without locks.
     */
    private static final AddPInstallmentPageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddPInstallmentPageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
