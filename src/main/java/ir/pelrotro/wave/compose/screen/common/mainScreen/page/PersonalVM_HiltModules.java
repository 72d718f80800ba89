/*
 * Registers PersonalVM under its class key in two maps: BindsModule adds it to the ViewModel
 * binding map, and KeyModule stores true under the same key, marking in the key map that
 * PersonalVM is bound.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.page;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PersonalVM_HiltModules {
  private PersonalVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PersonalVM.class)
    public abstract ViewModel binds(PersonalVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PersonalVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
