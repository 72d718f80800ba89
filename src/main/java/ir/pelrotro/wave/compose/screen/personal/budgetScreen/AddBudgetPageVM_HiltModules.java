/*
 * Registers AddBudgetPageVM in two Dagger multibinding maps keyed lazily by class name. KeyModule
 * adds a true entry for the class. BindsModule puts the view model, typed as ViewModel, under the
 * same key, so both maps agree on which classes they hold.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddBudgetPageVM_HiltModules {
  private AddBudgetPageVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddBudgetPageVM.class)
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
    @LazyClassKey(AddBudgetPageVM.class)
    public abstract ViewModel binds(AddBudgetPageVM vm);
  }
}
