/*
 * Registers CategoryScreenVM for Hilt's view model lookup: BindsModule puts the instance into a
 * ViewModel map under its class key, and KeyModule puts the same key into a boolean map.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CategoryScreenVM_HiltModules {
  private CategoryScreenVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CategoryScreenVM.class)
    public abstract ViewModel binds(CategoryScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CategoryScreenVM.class)
    public static boolean provide() {
      // The returned true is a marker; what the entry contributes is its class key.
      return true;
    }
  }
}
