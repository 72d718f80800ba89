/*
 * Hooks AddLoanPageVM into view model lookup: KeyModule adds the class name to a set of string
 * keys, and BindsModule binds the view model into a ViewModel map under the identical string.
 */
package ir.pelrotro.wave.compose.page.loan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddLoanPageVM_HiltModules {
  private AddLoanPageVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.page.loan.AddLoanPageVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.page.loan.AddLoanPageVM")
    public abstract ViewModel binds(AddLoanPageVM vm);
  }
}
