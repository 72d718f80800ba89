/*
 * Registers MainScreenVM for Hilt. BindsModule enters the instance into a string-keyed ViewModel
 * map, and KeyModule adds the same class-name string to a set of keys.
 */
package ir.pelrotro.wave.compose.screen.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainScreenVM_HiltModules {
  private MainScreenVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must stay identical to the string in KeyModule.provide, or the key in the set points
     * at no map entry.
     */
    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.screen.common.MainScreenVM")
    public abstract ViewModel binds(MainScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.screen.common.MainScreenVM";
    }
  }
}
