/*
 * Makes AllProductsScreenVM available through Hilt: BindsModule maps its full class name to the
 * view model in a ViewModel map, and KeyModule puts that same name into a set of strings.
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
public final class AllProductsScreenVM_HiltModules {
  private AllProductsScreenVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.screen.business.AllProductsScreenVM")
    public abstract ViewModel binds(AllProductsScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Equal to the @StringKey above, which links the set entry to the map entry.
      return "ir.pelrotro.wave.compose.screen.business.AllProductsScreenVM";
    }
  }
}
