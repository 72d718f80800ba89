/*
 * Declares two Dagger modules keyed by PInstallmentsPageVM's class: BindsModule adds the view
 * model to a map of ViewModel bindings, and KeyModule adds the constant true to a Boolean map
 * under the same key.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PInstallmentsPageVM_HiltModules {
  /**
   * Never instantiated; the outer class only groups the nested modules.
   */
  private PInstallmentsPageVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger implements this abstract method itself, using PInstallmentsPageVM's own binding as
     * the map value, upcast to ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PInstallmentsPageVM.class)
    public abstract ViewModel binds(PInstallmentsPageVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PInstallmentsPageVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
