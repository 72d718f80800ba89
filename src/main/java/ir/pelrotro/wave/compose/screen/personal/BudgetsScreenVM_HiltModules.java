/*
 * Registers BudgetsScreenVM with two Dagger modules. BindsModule puts it into a map of ViewModel
 * bindings keyed by its fully qualified class name, and KeyModule contributes that same name to a
 * set of strings. Both literals must match exactly, or the set would name a missing map key.
 */
package ir.pelrotro.wave.compose.screen.personal;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BudgetsScreenVM_HiltModules {
  private BudgetsScreenVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.screen.personal.BudgetsScreenVM")
    public abstract ViewModel binds(BudgetsScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.screen.personal.BudgetsScreenVM";
    }
  }
}
