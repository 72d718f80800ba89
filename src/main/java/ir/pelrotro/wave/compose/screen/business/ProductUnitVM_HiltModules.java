/*
 * Adds ProductUnitVM to Hilt's view model lookup. One module binds it into a ViewModel map under
 * its class-name string, and the other contributes that string to a key set.
 */
package ir.pelrotro.wave.compose.screen.business;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductUnitVM_HiltModules {
  private ProductUnitVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string from KeyModule.provide must be identical, or the lookup cannot pair
     * them.
     */
    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.screen.business.ProductUnitVM")
    public abstract ViewModel binds(ProductUnitVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.screen.business.ProductUnitVM";
    }
  }
}
