/*
 * Registers AddTransCatScreenVM with Hilt through two Dagger modules. BindsModule adds the
 * instance to a string-keyed ViewModel map, and KeyModule adds the same key string into a set.
 */
package ir.pelrotro.wave.compose.page.personalTransaction;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddTransCatScreenVM_HiltModules {
  private AddTransCatScreenVM_HiltModules() {
  }

  /**
   * Abstract since the Binds method needs no implementation.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.page.personalTransaction.AddTransCatScreenVM")
    public abstract ViewModel binds(AddTransCatScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.page.personalTransaction.AddTransCatScreenVM";
    }
  }
}
