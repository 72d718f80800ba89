/*
 * Adds MoeenReportVM to two Dagger map multibindings under the same lazy class key. KeyModule
 * supplies true for the key, and BindsModule supplies the view model as a ViewModel.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MoeenReportVM_HiltModules {
  private MoeenReportVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MoeenReportVM.class)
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
    @LazyClassKey(MoeenReportVM.class)
    public abstract ViewModel binds(MoeenReportVM vm);
  }
}
