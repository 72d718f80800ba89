/*
 * Registers AddPInstallmentPageVM with Hilt through two Dagger modules. BindsModule puts the
 * injected instance into a string-keyed map of ViewModel, and KeyModule adds the same key to a set
 * of strings.
 */
package ir.pelrotro.wave.compose.page.personalLoan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddPInstallmentPageVM_HiltModules {
  private AddPInstallmentPageVM_HiltModules() {
  }

  /**
   * Abstract because a Binds method needs no body; Dagger supplies the mapping itself.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.page.personalLoan.AddPInstallmentPageVM")
    public abstract ViewModel binds(AddPInstallmentPageVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.page.personalLoan.AddPInstallmentPageVM";
    }
  }
}
