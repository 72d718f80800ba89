/*
 * Declares two modules keyed by the Parser class. BindsModule puts Parser into a map of ViewModel
 * types, and KeyModule puts true under the same lazy class key in a boolean map.
 */
package ir.pelrotro.wave.regex;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class Parser_HiltModules {
  private Parser_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        Parser.class
    )
    public abstract ViewModel binds(Parser vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        Parser.class
    )
    public static boolean provide() {
      return true;
    }
  }
}
