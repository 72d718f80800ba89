/*
 * Adds AddTransferMoneyPageVM to two Dagger map multibindings under its class key. BindsModule
 * exposes the view model as a ViewModel value. KeyModule stores a constant true under the same
 * key, so only the key's presence matters.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddTransferMoneyPageVM_HiltModules {
  private AddTransferMoneyPageVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddTransferMoneyPageVM.class)
    public abstract ViewModel binds(AddTransferMoneyPageVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddTransferMoneyPageVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
