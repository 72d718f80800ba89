/*
 * Registers BudgetTransactionsScreenVM in two Dagger multibinding maps, both keyed lazily by its
 * class name. KeyModule contributes a true flag for the class. BindsModule contributes the view
 * model itself as a ViewModel under the same key, so the flag map and the instance map line up.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BudgetTransactionsScreenVM_HiltModules {
  private BudgetTransactionsScreenVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BudgetTransactionsScreenVM.class)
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
    @LazyClassKey(BudgetTransactionsScreenVM.class)
    public abstract ViewModel binds(BudgetTransactionsScreenVM vm);
  }
}
