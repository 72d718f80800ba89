/*
 * Contains two Dagger modules that register EntryExitProductVM under its class key. KeyModule
 * contributes a Boolean entry for the key, and BindsModule maps that same key to the view model as
 * a ViewModel. The outer class cannot be instantiated.
 */
package ir.pelrotro.wave.compose.screen.business.EntryExitScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EntryExitProductVM_HiltModules {
  private EntryExitProductVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EntryExitProductVM.class)
    public static boolean provide() {
      // Only the key is meaningful. The returned value is always the constant true.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger supplies the view model through its injectable constructor and stores it under this
     * class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(EntryExitProductVM.class)
    public abstract ViewModel binds(EntryExitProductVM vm);
  }
}
