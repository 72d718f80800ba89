/*
 * Declares two Dagger modules keyed by the AddInvoiceRowSheetVM class. One puts the view model
 * into a ViewModel map, and the other puts true into a Boolean map under the same key.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddInvoiceRowSheetVM_HiltModules {
  private AddInvoiceRowSheetVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddInvoiceRowSheetVM.class)
    public abstract ViewModel binds(AddInvoiceRowSheetVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddInvoiceRowSheetVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
