/*
 * Registers CustomerDetailScreenVM with Hilt through two Dagger modules. KeyModule contributes the
 * class-name key to a string set, and BindsModule maps that key to the view model.
 */
package ir.pelrotro.wave.compose.screen.business;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CustomerDetailScreenVM_HiltModules {
  private CustomerDetailScreenVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds below, or the key in the set and the entry in the map
      // would not match.
      return "ir.pelrotro.wave.compose.screen.business.CustomerDetailScreenVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.screen.business.CustomerDetailScreenVM")
    public abstract ViewModel binds(CustomerDetailScreenVM vm);
  }
}
