/*
 * Registers InvoiceReceivesScreenVM in the Hilt view model maps, keyed lazily by its class.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InvoiceReceivesScreenVM_HiltModules {
  private InvoiceReceivesScreenVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The KeySet qualifier places this true entry in the qualified key-set map Hilt reads to
     * recognise its view models.
     */
    @Provides
    @IntoMap
    @LazyClassKey(InvoiceReceivesScreenVM.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * HiltViewModelMap qualifies the map that supplies the view model instance under the same key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(InvoiceReceivesScreenVM.class)
    @HiltViewModelMap
    public abstract ViewModel binds(InvoiceReceivesScreenVM vm);
  }
}
