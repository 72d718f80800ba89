/*
 * Registers DevQueryViewModel in two Dagger multibinding maps, each keyed lazily by its class.
 * BindsModule maps the class to the instance as a ViewModel, and KeyModule puts a true flag under
 * the same key.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DevQueryViewModel_HiltModules {
  private DevQueryViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DevQueryViewModel.class)
    public abstract ViewModel binds(DevQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DevQueryViewModel.class)
    public static boolean provide() {
      // The value itself carries nothing; only the entry's presence under the class key matters.
      return true;
    }
  }
}
