/*
 * Registers TransactionScreenVM with Hilt's view model lookup. KeyModule adds the class name to a
 * set of string keys, and BindsModule puts the injected view model into a map of ViewModel entries
 * under that same name.
 */
package ir.pelrotro.wave.compose.screen.personal;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransactionScreenVM_HiltModules {
  private TransactionScreenVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the StringKey on the binding in BindsModule.
      return "ir.pelrotro.wave.compose.screen.personal.TransactionScreenVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.screen.personal.TransactionScreenVM")
    public abstract ViewModel binds(TransactionScreenVM vm);
  }
}
