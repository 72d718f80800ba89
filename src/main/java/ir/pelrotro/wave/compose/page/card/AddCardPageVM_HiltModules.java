/*
 * Registers AddCardPageVM for view model lookup: KeyModule contributes its class name into a
 * string set, and BindsModule binds the view model into a ViewModel map keyed by that same name.
 */
package ir.pelrotro.wave.compose.page.card;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddCardPageVM_HiltModules {
  private AddCardPageVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.page.card.AddCardPageVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.page.card.AddCardPageVM")
    public abstract ViewModel binds(AddCardPageVM vm);
  }
}
