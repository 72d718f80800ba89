/*
 * Registers ReceivesScreenVM for Hilt's view-model lookup. BindsModule puts the instance into a
 * string-keyed ViewModel map, and KeyModule adds the identical class-name string to a set of keys.
 */
package ir.pelrotro.wave.compose.screen.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReceivesScreenVM_HiltModules {
  private ReceivesScreenVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string returned by KeyModule.provide, or the key in the set would
     * match no entry in the map.
     */
    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.screen.common.ReceivesScreenVM")
    public abstract ViewModel binds(ReceivesScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.screen.common.ReceivesScreenVM";
    }
  }
}
