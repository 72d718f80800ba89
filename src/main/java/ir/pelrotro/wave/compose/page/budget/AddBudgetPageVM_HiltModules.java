/*
 * Registers AddBudgetPageVM for view model lookup in two halves: KeyModule adds its class name to
 * a set of string keys, and BindsModule puts the view model into a ViewModel map.
 */
package ir.pelrotro.wave.compose.page.budget;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddBudgetPageVM_HiltModules {
  private AddBudgetPageVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.page.budget.AddBudgetPageVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.page.budget.AddBudgetPageVM")
    public abstract ViewModel binds(AddBudgetPageVM vm);
  }
}
