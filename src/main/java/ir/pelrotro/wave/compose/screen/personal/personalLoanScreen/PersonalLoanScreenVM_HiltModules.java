/*
 * Declares two Dagger modules keyed by PersonalLoanScreenVM's class: BindsModule adds the view
 * model to a map of ViewModel bindings, and KeyModule adds the constant true to a Boolean map
 * under the same key.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PersonalLoanScreenVM_HiltModules {
  /**
   * Never instantiated; the outer class only groups the nested modules.
   */
  private PersonalLoanScreenVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger implements this abstract method itself, mapping the class key to
     * PersonalLoanScreenVM's own binding, upcast to ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PersonalLoanScreenVM.class)
    public abstract ViewModel binds(PersonalLoanScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PersonalLoanScreenVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
