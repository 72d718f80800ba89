/*
 * Registers AddBankSmsSheetVM with Dagger's ViewModel multibindings under a class key resolved by
 * name. BindsModule maps that key to the ViewModel itself; KeyModule maps the same key to true, so
 * the key can be listed without building the ViewModel.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddBankSmsSheetVM_HiltModules {
  private AddBankSmsSheetVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddBankSmsSheetVM.class)
    public abstract ViewModel binds(AddBankSmsSheetVM viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddBankSmsSheetVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
