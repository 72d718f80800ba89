/*
 * Registers SearchInvoiceVM with Dagger through two map entries under the same lazy class key.
 * BindsModule binds the instance as a ViewModel, and KeyModule adds a true flag for that key.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SearchInvoiceVM_HiltModules {
  private SearchInvoiceVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SearchInvoiceVM.class)
    public abstract ViewModel binds(SearchInvoiceVM vm);
  }

  @Module
  public static final class KeyModule {
    @SuppressWarnings("nullness")
    private KeyModule() {
    }

    /**
     * The value is a constant true, so entries in this map differ only by their key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SearchInvoiceVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
