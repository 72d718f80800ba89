/*
 * Registers AddTransCatScreenVM with Hilt's view model maps: BindsModule maps the class key to the
 * instance as a ViewModel, and KeyModule adds the same class key to a separate boolean map.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddTransCatScreenVM_HiltModules {
  private AddTransCatScreenVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddTransCatScreenVM.class)
    public abstract ViewModel binds(AddTransCatScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddTransCatScreenVM.class)
    public static boolean provide() {
      // The constant true holds no data of its own; the entry matters only through its class key.
      return true;
    }
  }
}
