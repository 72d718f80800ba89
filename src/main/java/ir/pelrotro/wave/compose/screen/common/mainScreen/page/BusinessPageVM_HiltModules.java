/*
 * Registers BusinessPageVM under its class key in two maps. BindsModule puts it into a map of
 * ViewModel bindings, and KeyModule puts the constant true under the same key, so the key map
 * records that this view model has a binding.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.page;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BusinessPageVM_HiltModules {
  private BusinessPageVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BusinessPageVM.class)
    public abstract ViewModel binds(BusinessPageVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BusinessPageVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
