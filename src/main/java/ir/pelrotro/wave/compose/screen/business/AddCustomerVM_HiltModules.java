/*
 * Hooks AddCustomerVM into Hilt: BindsModule maps its full class name to the view model inside a
 * ViewModel map, and KeyModule puts the same name into a string set.
 */
package ir.pelrotro.wave.compose.screen.business;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Module for binding types into Hilt components.
 */
public final class AddCustomerVM_HiltModules {
  private AddCustomerVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.screen.business.AddCustomerVM")
    public abstract ViewModel binds(AddCustomerVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Identical to the @StringKey in BindsModule, which ties the set entry to the map entry.
      return "ir.pelrotro.wave.compose.screen.business.AddCustomerVM";
    }
  }
}
