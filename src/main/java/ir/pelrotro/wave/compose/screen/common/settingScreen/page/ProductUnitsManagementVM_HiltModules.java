/*
 * Registers ProductUnitsManagementVM in two Dagger multibinding maps, both keyed lazily by its
 * class. BindsModule maps the key to the instance typed as ViewModel, and KeyModule stores a true
 * flag under the same key.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.page;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProductUnitsManagementVM_HiltModules {
  private ProductUnitsManagementVM_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProductUnitsManagementVM.class)
    public abstract ViewModel binds(ProductUnitsManagementVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProductUnitsManagementVM.class)
    public static boolean provide() {
      // The value is constant; only whether an entry exists under the class key carries meaning.
      return true;
    }
  }
}
