/*
 * Places BuyAndSellReportVM into two Dagger map multibindings keyed lazily by its class. KeyModule
 * contributes true for that key, and BindsModule contributes the view model instance, exposed as a
 * ViewModel.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BuyAndSellReportVM_HiltModules {
  private BuyAndSellReportVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BuyAndSellReportVM.class)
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
    @LazyClassKey(BuyAndSellReportVM.class)
    public abstract ViewModel binds(BuyAndSellReportVM vm);
  }
}
