/*
 * Registers InvoiceProfitVM with Hilt through two Dagger modules. KeyModule adds the class-name
 * key to a string set, and BindsModule maps that same key to the view model.
 */
package ir.pelrotro.wave.compose.screen.business;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InvoiceProfitVM_HiltModules {
  private InvoiceProfitVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must be the same string as the StringKey on binds below so the set entry and the map entry
      // agree.
      return "ir.pelrotro.wave.compose.screen.business.InvoiceProfitVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.screen.business.InvoiceProfitVM")
    public abstract ViewModel binds(InvoiceProfitVM vm);
  }
}
