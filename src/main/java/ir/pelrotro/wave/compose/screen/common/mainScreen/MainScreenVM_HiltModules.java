/*
 * Registers MainScreenVM in two Dagger multibinding maps keyed by its class. BindsModule maps that
 * key to the view model itself, typed as ViewModel, and KeyModule maps the same key to true.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MainScreenVM_HiltModules {
  private MainScreenVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MainScreenVM.class)
    public abstract ViewModel binds(MainScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MainScreenVM.class)
    public static boolean provide() {
      // The value carries no data; only the presence of the key in the map matters.
      return true;
    }
  }
}
