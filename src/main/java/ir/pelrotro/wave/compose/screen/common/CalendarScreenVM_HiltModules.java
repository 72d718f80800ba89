/*
 * Registers CalendarScreenVM for Hilt's view-model lookup. BindsModule maps the class-name string
 * to the instance as a ViewModel, and KeyModule contributes that same string to a set of keys.
 */
package ir.pelrotro.wave.compose.screen.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CalendarScreenVM_HiltModules {
  private CalendarScreenVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key here must match the string in KeyModule.provide character for character, or the key
     * in the set finds no map entry.
     */
    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.screen.common.CalendarScreenVM")
    public abstract ViewModel binds(CalendarScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.screen.common.CalendarScreenVM";
    }
  }
}
