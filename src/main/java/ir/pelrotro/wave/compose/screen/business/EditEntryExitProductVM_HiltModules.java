/*
 * Registers EditEntryExitProductVM with Hilt through two Dagger modules. KeyModule adds the
 * class-name key to a string set, and BindsModule maps that same key to the view model.
 */
package ir.pelrotro.wave.compose.screen.business;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditEntryExitProductVM_HiltModules {
  private EditEntryExitProductVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds below character for character, so that both entries
      // refer to one view model.
      return "ir.pelrotro.wave.compose.screen.business.EditEntryExitProductVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.screen.business.EditEntryExitProductVM")
    public abstract ViewModel binds(EditEntryExitProductVM vm);
  }
}
