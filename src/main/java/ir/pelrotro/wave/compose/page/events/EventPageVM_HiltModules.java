/*
 * Makes EventPageVM findable by name: KeyModule adds its class name to a string set, and
 * BindsModule places the view model in a ViewModel map under that key.
 */
package ir.pelrotro.wave.compose.page.events;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EventPageVM_HiltModules {
  private EventPageVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.page.events.EventPageVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.page.events.EventPageVM")
    public abstract ViewModel binds(EventPageVM vm);
  }
}
