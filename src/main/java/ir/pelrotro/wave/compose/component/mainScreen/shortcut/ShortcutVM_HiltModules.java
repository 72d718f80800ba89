/*
 * Registers ShortcutVM for view model injection. BindsModule puts it into a ViewModel map under
 * its fully qualified class name, and KeyModule adds that same name to a string set.
 */
package ir.pelrotro.wave.compose.component.mainScreen.shortcut;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShortcutVM_HiltModules {
  private ShortcutVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the string in KeyModule.provide and the class's actual name.
     */
    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.component.mainScreen.shortcut.ShortcutVM")
    public abstract ViewModel binds(ShortcutVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.component.mainScreen.shortcut.ShortcutVM";
    }
  }
}
