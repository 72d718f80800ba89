/*
 * Places AllTransactionsScreenVM in two Dagger map multibindings keyed by its class. BindsModule
 * binds the view model as a ViewModel value. KeyModule binds a constant true under the same key,
 * so the entry's presence is what matters.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AllTransactionsScreenVM_HiltModules {
  private AllTransactionsScreenVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AllTransactionsScreenVM.class)
    public abstract ViewModel binds(AllTransactionsScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AllTransactionsScreenVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
