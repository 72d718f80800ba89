/*
 * Places AllProductsScreenVM into Dagger's class-keyed maps. BindsModule adds the view model as a
 * ViewModel entry, and KeyModule adds true for the same class.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AllProductsScreenVM_HiltModules {
  private AllProductsScreenVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AllProductsScreenVM.class)
    public abstract ViewModel binds(AllProductsScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned value is constant; what matters is that an entry exists for this key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AllProductsScreenVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
