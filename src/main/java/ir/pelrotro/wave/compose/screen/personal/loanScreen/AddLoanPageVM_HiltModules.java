/*
 * Declares two Dagger modules keyed by AddLoanPageVM.class. BindsModule puts the view model into a
 * map of ViewModel bindings, and KeyModule puts a true flag under the same key, so both maps
 * contain this class.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddLoanPageVM_HiltModules {
  private AddLoanPageVM_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddLoanPageVM.class)
    public abstract ViewModel binds(AddLoanPageVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddLoanPageVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
