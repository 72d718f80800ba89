/*
 * Registers BudgetScreenVM with two Dagger modules. BindsModule adds it to a map of ViewModel
 * bindings under its fully qualified class name, and KeyModule adds that same name to a set of
 * strings. The two literals must stay identical, or the set would name a key the map lacks.
 */
package ir.pelrotro.wave.compose.screen.personal;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BudgetScreenVM_HiltModules {
  private BudgetScreenVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.screen.personal.BudgetScreenVM")
    public abstract ViewModel binds(BudgetScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.screen.personal.BudgetScreenVM";
    }
  }
}
