/*
 * Registers AddNewProductVM with Dagger under its class as a lazy map key. It contributes the
 * instance to a ViewModel map and a true flag to a Boolean map.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddNewProductVM_HiltModules {
  /**
   * Private constructors here and on the nested modules keep these holders from being
   * instantiated; Dagger reads their annotated members instead.
   */
  private AddNewProductVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddNewProductVM.class)
    public abstract ViewModel binds(AddNewProductVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddNewProductVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
