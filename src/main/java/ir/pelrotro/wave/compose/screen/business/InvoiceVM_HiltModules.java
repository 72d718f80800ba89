/*
 * Registers InvoiceVM with Hilt through two Dagger modules. KeyModule adds the class-name key to a
 * string set, and BindsModule maps that same key to the view model.
 */
package ir.pelrotro.wave.compose.screen.business;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InvoiceVM_HiltModules {
  private InvoiceVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds below so the key in the set and the entry in the map
      // refer to one view model.
      return "ir.pelrotro.wave.compose.screen.business.InvoiceVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.screen.business.InvoiceVM")
    public abstract ViewModel binds(InvoiceVM vm);
  }
}
