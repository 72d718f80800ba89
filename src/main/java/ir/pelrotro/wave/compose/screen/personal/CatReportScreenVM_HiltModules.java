/*
 * Registers CatReportScreenVM with two Dagger modules. BindsModule adds it to a map of ViewModel
 * bindings under its fully qualified class name, and KeyModule adds that identical name to a set
 * of strings. Changing one literal without the other would leave the set naming a key the map
 * lacks.
 */
package ir.pelrotro.wave.compose.screen.personal;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CatReportScreenVM_HiltModules {
  private CatReportScreenVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.screen.personal.CatReportScreenVM")
    public abstract ViewModel binds(CatReportScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.screen.personal.CatReportScreenVM";
    }
  }
}
