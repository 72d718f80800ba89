/*
 * Declares two Dagger modules keyed by InstallmentScreenVM.class. BindsModule puts the view model
 * into a ViewModel map, and KeyModule puts a true flag into a Boolean map under the same key, so
 * both maps list it.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InstallmentScreenVM_HiltModules {
  private InstallmentScreenVM_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InstallmentScreenVM.class)
    public abstract ViewModel binds(InstallmentScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InstallmentScreenVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
