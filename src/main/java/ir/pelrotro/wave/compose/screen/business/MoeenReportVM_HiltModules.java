/*
 * Registers MoeenReportVM with Hilt's view model lookup. BindsModule places it in a string-keyed
 * ViewModel map, and KeyModule adds the same string to a set of keys.
 */
package ir.pelrotro.wave.compose.screen.business;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MoeenReportVM_HiltModules {
  private MoeenReportVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must match the string in KeyModule exactly; otherwise the key in the set would
     * have no entry in the map.
     */
    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.screen.business.MoeenReportVM")
    public abstract ViewModel binds(MoeenReportVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.screen.business.MoeenReportVM";
    }
  }
}
