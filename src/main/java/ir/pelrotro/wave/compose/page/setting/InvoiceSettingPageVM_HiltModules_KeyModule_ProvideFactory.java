/*
 * Turns InvoiceSettingPageVM_HiltModules.KeyModule.provide() into a Dagger Factory of String.
 * create returns a single instance held in a lazily loaded nested class, and get() runs the key
 * through checkNotNullFromProvides, which throws on a null result.
 */
package ir.pelrotro.wave.compose.page.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvoiceSettingPageVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InvoiceSettingPageVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(InvoiceSettingPageVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final InvoiceSettingPageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new InvoiceSettingPageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
