/*
 * Enters InvoiceProfitVM into two Dagger map multibindings sharing one lazy class key. KeyModule
 * maps that key to true, and BindsModule maps it to the view model, typed as ViewModel.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InvoiceProfitVM_HiltModules {
  private InvoiceProfitVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InvoiceProfitVM.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InvoiceProfitVM.class)
    public abstract ViewModel binds(InvoiceProfitVM vm);
  }
}
