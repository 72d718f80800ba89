/*
 * Makes CatReportScreenVM available through Hilt's view model maps: BindsModule exposes the
 * instance as a ViewModel under its class key, and KeyModule records that same key in a boolean
 * map.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CatReportScreenVM_HiltModules {
  private CatReportScreenVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CatReportScreenVM.class)
    public abstract ViewModel binds(CatReportScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CatReportScreenVM.class)
    public static boolean provide() {
      // Only the presence of this entry under the class key carries meaning; the value itself is
      // fixed.
      return true;
    }
  }
}
