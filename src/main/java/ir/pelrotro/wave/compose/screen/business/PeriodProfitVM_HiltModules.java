/*
 * Registers PeriodProfitVM with Hilt's view model lookup in two parts. A map entry from the
 * class-name string to the bound instance, and the same string placed in a key set.
 */
package ir.pelrotro.wave.compose.screen.business;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PeriodProfitVM_HiltModules {
  private PeriodProfitVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.screen.business.PeriodProfitVM")
    public abstract ViewModel binds(PeriodProfitVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.screen.business.PeriodProfitVM";
    }
  }
}
