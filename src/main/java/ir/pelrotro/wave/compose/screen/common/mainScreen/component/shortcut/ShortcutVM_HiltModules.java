/*
 * Registers ShortcutVM in two Dagger multibinding maps keyed by its class. BindsModule maps that
 * key to the view model typed as ViewModel, and KeyModule maps it to true.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShortcutVM_HiltModules {
  private ShortcutVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ShortcutVM.class)
    public abstract ViewModel binds(ShortcutVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ShortcutVM.class)
    public static boolean provide() {
      // The constant true only marks the class key as present; no other value is produced.
      return true;
    }
  }
}
