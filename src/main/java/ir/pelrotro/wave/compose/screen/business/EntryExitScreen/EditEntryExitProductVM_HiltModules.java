/*
 * Groups two Dagger modules that register EditEntryExitProductVM under its class key in map
 * bindings. KeyModule contributes a Boolean entry for that key. BindsModule maps the same key to
 * the view model, typed as ViewModel. The outer class only nests them, and its private constructor
 * prevents instances.
 */
package ir.pelrotro.wave.compose.screen.business.EntryExitScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EditEntryExitProductVM_HiltModules {
  private EditEntryExitProductVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EditEntryExitProductVM.class)
    public static boolean provide() {
      // The map entry's key carries the meaning. The value is always the constant true.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The parameter is supplied by Dagger, which resolves it through this view model's own
     * injectable constructor.
     */
    @Binds
    @IntoMap
    @LazyClassKey(EditEntryExitProductVM.class)
    public abstract ViewModel binds(EditEntryExitProductVM vm);
  }
}
