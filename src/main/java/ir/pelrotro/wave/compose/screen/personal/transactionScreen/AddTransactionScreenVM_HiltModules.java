/*
 * Puts AddTransactionScreenVM into two Dagger map multibindings keyed by its class. BindsModule
 * maps the class to the view model, seen as a ViewModel. KeyModule maps the same class to a
 * constant true, so only the key's presence carries meaning.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddTransactionScreenVM_HiltModules {
  private AddTransactionScreenVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddTransactionScreenVM.class)
    public abstract ViewModel binds(AddTransactionScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddTransactionScreenVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
