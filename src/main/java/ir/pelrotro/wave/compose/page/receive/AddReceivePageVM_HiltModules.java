/*
 * Registers AddReceivePageVM with Hilt: BindsModule puts it into a ViewModel map keyed by its full
 * class name, and KeyModule adds that same name to a string set.
 */
package ir.pelrotro.wave.compose.page.receive;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Module for binding types into Hilt components.
 */
public final class AddReceivePageVM_HiltModules {
  private AddReceivePageVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.page.receive.AddReceivePageVM")
    public abstract ViewModel binds(AddReceivePageVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the @StringKey in BindsModule character for character, so the set entry and the
      // map key name the same view model.
      return "ir.pelrotro.wave.compose.page.receive.AddReceivePageVM";
    }
  }
}
