/*
 * Registers EntryExitProductVM with Hilt through two Dagger modules. KeyModule puts the class-name
 * key into a string set, and BindsModule maps that same key to the view model.
 */
package ir.pelrotro.wave.compose.screen.business;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EntryExitProductVM_HiltModules {
  private EntryExitProductVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must be the same text as the StringKey on binds below so the set entry and the map entry
      // correspond.
      return "ir.pelrotro.wave.compose.screen.business.EntryExitProductVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.screen.business.EntryExitProductVM")
    public abstract ViewModel binds(EntryExitProductVM vm);
  }
}
