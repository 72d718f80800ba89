/*
 * Registers AllInvoicesScreenVM in two Dagger multibinding maps, both keyed lazily by its class.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AllInvoicesScreenVM_HiltModules {
  private AllInvoicesScreenVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Puts true under the view model's key, marking its class in a boolean map.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AllInvoicesScreenVM.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps that key to the AllInvoicesScreenVM binding, exposed as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AllInvoicesScreenVM.class)
    public abstract ViewModel binds(AllInvoicesScreenVM vm);
  }
}
