/*
 * Registers WizardVM in two Dagger multibinding maps keyed by its class. BindsModule maps that key
 * to the view model typed as ViewModel, and KeyModule maps it to true.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.business;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WizardVM_HiltModules {
  private WizardVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WizardVM.class)
    public abstract ViewModel binds(WizardVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WizardVM.class)
    public static boolean provide() {
      // Only the key's presence is meaningful; the boolean value is constant.
      return true;
    }
  }
}
