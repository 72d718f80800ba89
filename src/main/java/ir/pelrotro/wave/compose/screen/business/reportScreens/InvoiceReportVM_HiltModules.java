/*
 * Registers InvoiceReportVM under one lazy class key in two Dagger map multibindings: one maps the
 * key to the view model, the other to a boolean.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InvoiceReportVM_HiltModules {
  private InvoiceReportVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InvoiceReportVM.class)
    public abstract ViewModel binds(InvoiceReportVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true, so the boolean map only marks that InvoiceReportVM has an entry under
     * this key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(InvoiceReportVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
