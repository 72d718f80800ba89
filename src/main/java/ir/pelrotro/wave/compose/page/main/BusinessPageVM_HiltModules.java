/*
 * Links BusinessPageVM into Dagger multibindings through two modules. BindsModule adds it to a map
 * of ViewModel bindings keyed by its class name, and KeyModule adds that same name to a set of
 * strings.
 */
package ir.pelrotro.wave.compose.page.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BusinessPageVM_HiltModules {
  private BusinessPageVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.page.main.BusinessPageVM")
    public abstract ViewModel binds(BusinessPageVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This is the same literal as the @StringKey above, so the set entry and the map entry name
      // one view model.
      return "ir.pelrotro.wave.compose.page.main.BusinessPageVM";
    }
  }
}
