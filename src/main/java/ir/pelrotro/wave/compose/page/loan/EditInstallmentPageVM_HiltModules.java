/*
 * Registers EditInstallmentPageVM for lookup by name: KeyModule contributes the class name to a
 * set of string keys, and BindsModule adds the view model to a ViewModel map under the same
 * string.
 */
package ir.pelrotro.wave.compose.page.loan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditInstallmentPageVM_HiltModules {
  private EditInstallmentPageVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.page.loan.EditInstallmentPageVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.page.loan.EditInstallmentPageVM")
    public abstract ViewModel binds(EditInstallmentPageVM vm);
  }
}
