/*
 * Registers InvoiceSettingPageVM in two Dagger multibinding maps that share its lazily resolved
 * class key. BindsModule exposes the instance as a ViewModel, and KeyModule records a matching
 * true flag.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.page;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InvoiceSettingPageVM_HiltModules {
  private InvoiceSettingPageVM_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InvoiceSettingPageVM.class)
    public abstract ViewModel binds(InvoiceSettingPageVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InvoiceSettingPageVM.class)
    public static boolean provide() {
      // The flag's value is fixed; only the presence of an entry under this class key carries
      // meaning.
      return true;
    }
  }
}
