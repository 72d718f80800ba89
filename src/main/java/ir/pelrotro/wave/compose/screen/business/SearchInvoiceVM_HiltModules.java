/*
 * Registers SearchInvoiceVM for Hilt's view model lookup. BindsModule maps the class-name string
 * to the view model as a ViewModel, and KeyModule puts the same string in a set of keys.
 */
package ir.pelrotro.wave.compose.screen.business;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchInvoiceVM_HiltModules {
  private SearchInvoiceVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * If this key text and the string returned by KeyModule.provide differ, the key in the set
     * would find no matching map entry.
     */
    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.screen.business.SearchInvoiceVM")
    public abstract ViewModel binds(SearchInvoiceVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.screen.business.SearchInvoiceVM";
    }
  }
}
