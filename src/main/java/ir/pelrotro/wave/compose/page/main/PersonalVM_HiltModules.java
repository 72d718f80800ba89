/*
 * Registers PersonalVM with Dagger multibindings. BindsModule binds it into a ViewModel map under
 * its class name, and KeyModule adds the same name to a set of strings.
 */
package ir.pelrotro.wave.compose.page.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PersonalVM_HiltModules {
  private PersonalVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.page.main.PersonalVM")
    public abstract ViewModel binds(PersonalVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.page.main.PersonalVM";
    }
  }
}
