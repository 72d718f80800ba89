/*
 * Registers AddCardPageVM with Hilt's view model maps. BindsModule puts the instance into a
 * ViewModel map and KeyModule puts true into a boolean map, both keyed lazily by the class name.
 */
package ir.pelrotro.wave.compose.screen.common.cardsScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddCardPageVM_HiltModules {
  /**
   * The class only groups the two nested modules, so it is never instantiated.
   */
  private AddCardPageVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddCardPageVM.class)
    public abstract ViewModel binds(AddCardPageVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddCardPageVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
