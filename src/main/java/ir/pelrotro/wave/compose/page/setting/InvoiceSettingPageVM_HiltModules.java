/*
 * Makes InvoiceSettingPageVM available to Hilt: the binds method enters it in a ViewModel map
 * under its fully qualified class name, and KeyModule contributes the identical name to a set of
 * string keys.
 */
package ir.pelrotro.wave.compose.page.setting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Module for binding types into Hilt components.
 */
public final class InvoiceSettingPageVM_HiltModules {
  private InvoiceSettingPageVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.page.setting.InvoiceSettingPageVM")
    public abstract ViewModel binds(InvoiceSettingPageVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Equal to the @StringKey above, so the set entry and the map entry point at the same view
      // model.
      return "ir.pelrotro.wave.compose.page.setting.InvoiceSettingPageVM";
    }
  }
}
