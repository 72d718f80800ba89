/*
 * Registers BuyAndSellReportVM with Hilt through two Dagger modules. KeyModule adds the view
 * model's class-name key to a string set, and BindsModule maps that same key to the view model.
 */
package ir.pelrotro.wave.compose.screen.business;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BuyAndSellReportVM_HiltModules {
  private BuyAndSellReportVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds below so the set entry and the map entry
      // line up.
      return "ir.pelrotro.wave.compose.screen.business.BuyAndSellReportVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.screen.business.BuyAndSellReportVM")
    public abstract ViewModel binds(BuyAndSellReportVM vm);
  }
}
