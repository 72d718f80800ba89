/*
 * Registers CardsScreenVM with Hilt. BindsModule adds the instance to a ViewModel map and
 * KeyModule adds true to a boolean map, each keyed by class name so the class need not be loaded
 * to form the key.
 */
package ir.pelrotro.wave.compose.screen.common.cardsScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CardsScreenVM_HiltModules {
  /**
   * The class only groups the nested modules and is never instantiated.
   */
  private CardsScreenVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CardsScreenVM.class)
    public abstract ViewModel binds(CardsScreenVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CardsScreenVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
