/*
 * Registers CardsScreenVM for Hilt. BindsModule places the instance in a string-keyed ViewModel
 * map, and KeyModule adds the matching class-name string to a set of keys.
 */
package ir.pelrotro.wave.compose.screen.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CardsScreenVM_HiltModules {
  private CardsScreenVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must be identical to the string returned by KeyModule.provide, or the key in the
     * set matches no map entry.
     */
    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.screen.common.CardsScreenVM")
    public abstract ViewModel binds(CardsScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.screen.common.CardsScreenVM";
    }
  }
}
