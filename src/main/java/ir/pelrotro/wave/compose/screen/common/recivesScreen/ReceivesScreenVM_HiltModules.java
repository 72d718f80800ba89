/*
 * Registers ReceivesScreenVM with Dagger under a lazy class key, a class-name string, so the class
 * is loaded only when it is looked up. KeyModule adds the key with value true, and BindsModule
 * maps the same key to the view model as a ViewModel.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReceivesScreenVM_HiltModules {
  private ReceivesScreenVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReceivesScreenVM.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ReceivesScreenVM.class)
    public abstract ViewModel binds(ReceivesScreenVM vm);
  }
}
