/*
 * Registers BedBesReportVM in two Dagger map multibindings under the same lazy class key.
 * KeyModule puts the value true under that key, and BindsModule maps the key to the view model
 * itself, upcast to ViewModel.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BedBesReportVM_HiltModules {
  private BedBesReportVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BedBesReportVM.class)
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
    @LazyClassKey(BedBesReportVM.class)
    public abstract ViewModel binds(BedBesReportVM vm);
  }
}
