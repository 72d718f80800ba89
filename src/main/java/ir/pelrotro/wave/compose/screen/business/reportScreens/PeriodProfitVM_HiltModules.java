/*
 * Registers PeriodProfitVM in two Dagger map multibindings that share a lazy class key. KeyModule
 * associates the key with true, and BindsModule associates it with the view model upcast to
 * ViewModel.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PeriodProfitVM_HiltModules {
  private PeriodProfitVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PeriodProfitVM.class)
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
    @LazyClassKey(PeriodProfitVM.class)
    public abstract ViewModel binds(PeriodProfitVM vm);
  }
}
