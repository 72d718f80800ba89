/*
 * Declares two Dagger modules keyed by AddPInstallmentPageVM's class: BindsModule puts the view
 * model into a map of ViewModel bindings, and KeyModule puts the constant true into a map of
 * Booleans under the same key.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddPInstallmentPageVM_HiltModules {
  /**
   * Private constructor: the outer class only groups the two nested modules and is never
   * instantiated.
   */
  private AddPInstallmentPageVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger implements this abstract method itself, using AddPInstallmentPageVM's own binding as
     * the map value, upcast to ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AddPInstallmentPageVM.class)
    public abstract ViewModel binds(AddPInstallmentPageVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddPInstallmentPageVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
