/*
 * Registers PInstallmentsPageVM with Hilt using two Dagger modules. BindsModule adds the instance
 * to a string-keyed ViewModel map, and KeyModule adds the matching key to a string set.
 */
package ir.pelrotro.wave.compose.page.personalLoan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PInstallmentsPageVM_HiltModules {
  private PInstallmentsPageVM_HiltModules() {
  }

  /**
   * Abstract because the Binds method has no body to implement.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.page.personalLoan.PInstallmentsPageVM")
    public abstract ViewModel binds(PInstallmentsPageVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.page.personalLoan.PInstallmentsPageVM";
    }
  }
}
