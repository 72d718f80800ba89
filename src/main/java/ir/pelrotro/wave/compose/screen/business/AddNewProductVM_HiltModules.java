/*
 * Registers AddNewProductVM with Hilt: BindsModule files it in a ViewModel map keyed by its full
 * class name, and KeyModule adds that name to a set of strings.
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
public final class AddNewProductVM_HiltModules {
  private AddNewProductVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.screen.business.AddNewProductVM")
    public abstract ViewModel binds(AddNewProductVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the @StringKey above, so the set and map entries refer to one view model.
      return "ir.pelrotro.wave.compose.screen.business.AddNewProductVM";
    }
  }
}
