/*
 * Registers SmsPatternDialogVM in two Dagger map multibindings under its class key. KeyModule
 * contributes the constant true, and BindsModule contributes the SmsPatternDialogVM instance typed
 * as ViewModel, so both maps share one key.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SmsPatternDialogVM_HiltModules {
  private SmsPatternDialogVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SmsPatternDialogVM.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SmsPatternDialogVM.class)
    public abstract ViewModel binds(SmsPatternDialogVM vm);
  }
}
