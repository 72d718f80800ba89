/*
 * Registers BudgetsScreenVM in two Dagger multibinding maps keyed lazily by class name. KeyModule
 * adds a true entry for the class. BindsModule adds the view model, typed as ViewModel, under the
 * same key, so a lookup by that class finds the instance.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BudgetsScreenVM_HiltModules {
  private BudgetsScreenVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BudgetsScreenVM.class)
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
    @LazyClassKey(BudgetsScreenVM.class)
    public abstract ViewModel binds(BudgetsScreenVM vm);
  }
}
