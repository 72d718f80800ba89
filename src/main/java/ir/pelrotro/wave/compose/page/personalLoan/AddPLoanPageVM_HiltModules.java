/*
 * Registers AddPLoanPageVM with Hilt through two Dagger modules. BindsModule places the instance
 * into a string-keyed ViewModel map, and KeyModule contributes the same key into a string set.
 */
package ir.pelrotro.wave.compose.page.personalLoan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddPLoanPageVM_HiltModules {
  private AddPLoanPageVM_HiltModules() {
  }

  /**
   * An abstract class is enough here because Binds methods carry no body.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.page.personalLoan.AddPLoanPageVM")
    public abstract ViewModel binds(AddPLoanPageVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.page.personalLoan.AddPLoanPageVM";
    }
  }
}
